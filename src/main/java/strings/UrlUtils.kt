package strings

/** The same string helpers as text.UrlUtils, under the name some files import. */
typealias UrlUtils = text.UrlUtils
