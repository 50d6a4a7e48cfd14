package liststate

import androidx.annotation.DrawableRes

/** What a list page shows when its first load found nothing: an icon, a title and a subtitle. */
interface EmptyStateProvider {
    @DrawableRes
    fun iconRes(): Int

    fun title(): CharSequence?

    fun subtitle(): CharSequence?
}

/** What a list page shows when its first load failed: an icon, a title and a subtitle. */
interface ErrorStateProvider {
    @DrawableRes
    fun iconRes(): Int

    fun title(): CharSequence?

    fun subtitle(): CharSequence?
}
