package online.fenvavel.framework.model

import androidx.appcompat.app.AppCompatActivity

/**
 * Data class equality compares the lambda, so two events match only when they hold the same lambda
 * instance.
 */
data class LifecycleEvent(val block: (AppCompatActivity) -> Unit)
