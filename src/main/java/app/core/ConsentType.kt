package app.core

/** Kinds of stored consent. */
enum class ConsentType { ANALYTICS_STORAGE }
