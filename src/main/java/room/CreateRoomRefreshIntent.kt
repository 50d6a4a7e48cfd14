package room

import ba.UiIntent

/** The signed-in user's own room asked for again (also the model's roomintent.RequestTabInfoIntent). */
class CreateRoomRefreshIntent : UiIntent
