// Stand-in for a renamed library type: a value that StateMapper unwraps.
package scan

class ResultWrapper<T>(val value: T)
