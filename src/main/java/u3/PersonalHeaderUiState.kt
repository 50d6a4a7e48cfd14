package u3

import ba.UiIntent
import com.mirato.tg.personal.SpaceUser
import com.mirato.tg.personal.SpaceUserResult
import ui.UiState

/** The personal space's user and the space request's result (null until one succeeds). */
data class PersonalHeaderUiState(
    val user: SpaceUser = SpaceUser(),
    val result: SpaceUserResult? = null
) : UiState

/** The space's user changed: the header tells the other elements of the page. */
class UpdateSpaceUserIntent(val user: SpaceUser, val result: SpaceUserResult?) : UiIntent
