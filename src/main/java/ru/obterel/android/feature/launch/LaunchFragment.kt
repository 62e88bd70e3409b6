package ru.obterel.android.feature.launch

import androidx.fragment.app.Fragment

/**
 * The launch screen is not in this code; the login flow reads only its name.
 */
class LaunchFragment : Fragment()
