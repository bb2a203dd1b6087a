package app.tasks

/** View tag keys for timing; -1 turns a step off. */
class ViewTagTimer(val startTagKey: Int, val endTagKey: Int)
