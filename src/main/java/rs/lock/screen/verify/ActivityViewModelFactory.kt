/*
 * Supplies the activity's default view model factory on demand, as the factory producer
 * MainActivity passes to ViewModelLazy.
 */
package rs.lock.screen.verify

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactory(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
