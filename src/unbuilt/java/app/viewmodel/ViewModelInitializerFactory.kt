/*
 * Creates view models only for classes listed among the given initializers, and only through the
 * path that takes creation extras. The path without extras always throws, and an unlisted class
 * throws as well.
 */
package app.viewmodel

import androidx.lifecycle.N_2
import androidx.lifecycle.Q_2
import androidx.lifecycle.U_2

/**
 * Factory that only creates view models for classes that have a matching [ViewModelInitializer].
 *
 * @param [initializers] Produces the creatable initializers
 */
class ViewModelInitializerFactory(
    vararg val initializers: ViewModelInitializer<*>
) : U_2 {
    /**
     * Always throws; callers must use the overload that receives creation extras.
     */
    override fun a(modelClass: Class<*>): Q_2 {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    /**
     * Compares every initializer's class by equality; any match yields a new instance, and no
     * match throws IllegalArgumentException naming the class.
     */
    override fun b(modelClass: Class<*>, extras: MutableCreationExtras): Q_2 {
        var viewModel: N_2? = null
        initializers.forEach {
            if (it.clazz == modelClass) {
                viewModel = N_2()
            }
        }

        if (viewModel == null) {
            throw IllegalArgumentException(
                "No initializer set for given class ${modelClass.name}"
            )
        }

        return viewModel!!
    }
}
