package com.solnetro.base.apputil.view

import androidx.fragment.app.Fragment

// Applies no transitions at present.
fun fragmentEnterExit(fragment: Fragment) {
}
