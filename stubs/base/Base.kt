// Replacement for a renamed library name: the base of the app's descriptor kinds, built with an int.
package base

abstract class Base(@JvmField val code: Int)
