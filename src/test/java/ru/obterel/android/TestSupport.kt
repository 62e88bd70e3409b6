package ru.obterel.android

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

fun idle(millis: Long = 500) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

fun startApp(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

/**
 * Runs main-thread tasks one by one until the condition holds: each animation frame moves the clock,
 * so idle() would run a started animation to its end.
 */
fun runUntil(condition: () -> Boolean) {
    repeat(1000) {
        if (runCatching(condition).getOrDefault(false)) return
        shadowOf(Looper.getMainLooper()).runOneTask()
    }
    throw AssertionError("condition not met")
}

/**
 * The screen shown in a navigator's container.
 */
fun FragmentManager.shown(): Fragment? = findFragmentById(R.id.container)

fun Fragment.shownChild(): Fragment? = childFragmentManager.shown()

/**
 * What a person sees: the texts (or hints of empty fields) of the shown views, in order.
 */
fun View.shownTexts(): List<String> = when {
    !isShown -> emptyList()
    this is TextView -> listOf(text.ifEmpty { hint ?: "" }.toString())
    this is ViewGroup -> children.flatMap { it.shownTexts() }.toList()
    else -> emptyList()
}
