/*
 * Holds the uid, phone and auth token of a Huawei-signed-in user. The phone may be null.
 */
package app.auth

data class UserIdToken(
    val uid: String,
    val phone: String?,
    val token: String
) {
    override fun toString(): String = "UserIDToken(uid=$uid, number=$phone, authToken=$token)"
}
