/*
 * Holds the library's integer status codes as companion values; EXECUTE_COMPLETE is 0, and most
 * failure codes fall between 209 and 255.
 */
package rs.device.configurator.library

class Const {
  companion object {
    /**
     * These are plain vals, not const, so Java callers read them through Const.Companion getters
     * and they cannot be annotation arguments.
     */
    val EXECUTE_COMPLETE = 0
    val METHOD_NOT_FOUND = 255
    val APPLICATION_NOT_INSTALLED = 209
    val APPLICATION_INSTALLER_NOT_FOUND = 210
    val LIST_IS_EMPTY = 211
    val VALUE_IS_EMPTY = 212
    val REMOVING_BOND_ERROR = 213
    val PAIR_DEVICE_ERROR = 214
    val EMPTY_PAIR_PARAMS = 215
    val INCORRECT_BRIGHTNESS_VALUE = 216
    val LOCATION_PROVIDERS_SIZE_ERROR = 217
    val NOT_FIND_WIFI_SSID = 218
    val SERVER_ERROR = 219
    val INVALID_SCHEME = 220
    val CONNECTION_REFUSED = 221
    val FTP_PARAMS_NULL = 222
    val FILE_NOT_FOUND = 223
    /**
     * ACCESS_DENIED is 15, outside its neighbours' 2xx block, so range checks on codes must allow
     * for it.
     */
    val ACCESS_DENIED = 15
    val USB_MODE_NOT_FOUND = 225
    val SIM_SLOT_NOT_FOUND = 226
    val KEYBOARD_NOT_FOUND = 227
    val INCORRECT_PARAMS = 228
    val FAILED_TO_LOGIN = 229
    val UNKNOWN_ERROR = 230
    val FUNCTION_NOT_SUPPORTED_ERROR = 231
    val ACTIVITY_NOT_FOUND = 232
    val WRONG_FORMAT = 233
    val USER_NOT_FOUND = 234
    val INCORRECT_VALUE = 235
    val FAILED_TO_CONNECT = 236
    val INVALID_CERTIFICATE = 237
    val MODULE_NOT_SUPPORTED = 239
    val BLUETOOTH_INTERNAL_ERROR = 254
    /**
     * UnknownError (-999) and UNKNOWN_ERROR (230) are different values and compare unequal.
     */
    val UnknownError : Int = -999
  }
}
