package app.items

abstract class AbstractHelper private constructor() {}
