/*
 * Serializes SectionType by passing all its values, plus UNKNOWN, to EnumIgnoreUnknownSerializer.
 */
package cz.cydeza.app.model

import cz.cydeza.app.util.EnumIgnoreUnknownSerializer

object SectionEnumSerializer :
    EnumIgnoreUnknownSerializer<SectionType>(SectionType.values(), SectionType.UNKNOWN)
