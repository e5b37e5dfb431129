// Stand-in for a renamed library type that StateMapper casts to.
package handle

interface Handle
