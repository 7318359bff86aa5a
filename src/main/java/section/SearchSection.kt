package section

/** A section of the search panel; the class is search.SearchBase. */
typealias SearchSection = search.SearchBase
