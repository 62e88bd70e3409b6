package storage

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

/**
 * Keeps the secrets (tokens, device ids) in a private preferences file of their own.
 */
class SecurePreferences @Inject constructor(context: Context) :
    SharedPreferences by context.getSharedPreferences("secure_preferences", Context.MODE_PRIVATE)
