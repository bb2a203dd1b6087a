/*
 * The lifecycle of a sequenced step; SequencedExecutor drops work once its state is CANCELLED.
 */
package concurrent

enum class RunState { NOT_RUN, STARTED, CANCELLED }
