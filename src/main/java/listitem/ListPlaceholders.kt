package listitem

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The one row of a list page whose first load found nothing (`list_page_default_empty`). */
class EmptyItem

/** The one row of a list page whose first load failed (`list_page_default_error`, its retry text). */
class ErrorItem

class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

class ErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
