/*
 * Names each push provider and its token's preference key, for example push_token_firebase.
 */
package push

enum class PushTokenService {
    FIREBASE, HUAWEI;

    fun preferenceKey() = "push_token_${name.lowercase()}"
}
