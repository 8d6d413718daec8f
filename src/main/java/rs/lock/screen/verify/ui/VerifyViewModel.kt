/*
 * Exposes a read-only LiveData of verification text, fed through putData.
 */
package rs.lock.screen.verify.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class VerifyViewModel : ViewModel() {
    private val _verifyData by lazy { MutableLiveData<String>() }
    val verifyData: LiveData<String>
        get() = _verifyData

    fun putData(value: String?) {
        if (value != null) {
            // postValue allows calls from background threads, and a null input is dropped, so the
            // last value stays.
            _verifyData.postValue(value)
        }
    }
}
