package app.key

/** The parameters a request is made with. */
interface Params
