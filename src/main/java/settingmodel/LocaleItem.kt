package settingmodel

import locale.LocaleInfo

/** A row of the language setting page: a language and whether it is the one chosen. */
class LocaleItem(val locale: LocaleInfo, var selected: Boolean)
