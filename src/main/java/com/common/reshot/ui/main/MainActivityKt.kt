/*
 * Holds the navigation options shared by the screens. Both use the same four enter and exit
 * animations. clearCatchOptions also pops back to cleanFragment and avoids a duplicate top entry.
 * popUpTo leaves cleanFragment itself on the stack, because inclusive is not set.
 */
@file:JvmName("MainActivityKt")

package com.common.reshot.ui.main

import androidx.navigation.navOptions

import com.common.reshot.R

val clearCatchOptions = navOptions {
    anim {
        enter = R.anim.nav_enter_anim
        exit = R.anim.nav_exit_anim
        popEnter = R.anim.nav_pop_enter_anim
        popExit = R.anim.nav_pop_exit_anim
    }
    launchSingleTop = true
    popUpTo = R.id.cleanFragment
}

val options = navOptions {
    anim {
        enter = R.anim.nav_enter_anim
        exit = R.anim.nav_exit_anim
        popEnter = R.anim.nav_pop_enter_anim
        popExit = R.anim.nav_pop_exit_anim
    }
}
