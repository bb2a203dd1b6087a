/*
 * Exposes the class loader that loaded ParcelHelper itself.
 */
package binder

object ParcelHelper {
    // The class loader that parcelled Bundles are read with.
    val marker: ClassLoader? = ParcelHelper::class.java.classLoader
}
