package home

/** The home screen's action handler, the pages' result handler, under the name some views use. */
typealias HomeController = app.home.HomeActionListener
