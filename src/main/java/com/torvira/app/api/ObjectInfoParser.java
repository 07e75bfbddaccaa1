package com.torvira.app.api;

/** A.C.4 replies with an object as A.C.0 does. */
class ObjectInfoParser extends ObjectDetailParser {
}
