package androidx.fragment.app

// The fragment manager under the name the minified build gave it.
typealias W_2 = FragmentManager
