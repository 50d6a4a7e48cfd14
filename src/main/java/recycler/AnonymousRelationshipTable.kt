package recycler

/** A search history entry: type 201 a keyword (data is the text), type 200 an account (data is its UserInfo). */
class AnonymousRelationshipTable(val type: Int, val data: Any?)
