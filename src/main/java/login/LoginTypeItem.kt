/*
 * One row of the login-type list, holding the type it offers.
 */
package login

import auth.LoginType

data class LoginTypeItem(val loginType: LoginType)
