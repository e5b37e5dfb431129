// Stand-in for a renamed library type that StateMapper checks for.
package scope

interface ScopeOwner
