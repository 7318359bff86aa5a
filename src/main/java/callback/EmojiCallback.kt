package callback

import app.touch.StringDecodeState

/** Receiver of taps on the hourly forecast list of a weather screen (view). */
class EmojiCallback(override val view: Any) : StringDecodeState
