package solver

/** A row of the solver's tableau. */
open class SolverRow
