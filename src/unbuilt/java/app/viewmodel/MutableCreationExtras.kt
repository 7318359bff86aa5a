package app.viewmodel

public class MutableCreationExtras : CreationExtras {

    /**
     * Creates a [MutableCreationExtras] instance initialized with the empty extras.
     */
    public constructor(unused: Int) : this(EmptyCreationExtras.INSTANCE)

    /**
     * Creates a [MutableCreationExtras] instance initialized with the given initial extras.
     *
     * @param [initialExtras] the extras to initialize this instance with.
     */
    public constructor(initialExtras: CreationExtras) {
        // Takes over the entries initialExtras holds at construction time.
        this.map.putAll(initialExtras.map)
    }
}
