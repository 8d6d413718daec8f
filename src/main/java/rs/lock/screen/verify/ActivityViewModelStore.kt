/*
 * Gives ViewModelLazy the activity's own view model store, so the view model lives with the
 * activity.
 */
package rs.lock.screen.verify

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActivityViewModelStore(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
