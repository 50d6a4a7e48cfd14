package settingmodel

import ba.UiIntent

/** Save the chosen data area (region) of the signed-in user. */
class SaveAreaIntent(val areaId: Int) : UiIntent
