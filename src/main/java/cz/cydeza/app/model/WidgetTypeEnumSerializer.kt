/*
 * Serializes WidgetType by passing all its values, plus UNKNOWN, to EnumIgnoreUnknownSerializer.
 */
package cz.cydeza.app.model

import cz.cydeza.app.util.EnumIgnoreUnknownSerializer

object WidgetTypeEnumSerializer :
    EnumIgnoreUnknownSerializer<WidgetType>(WidgetType.values(), WidgetType.UNKNOWN)
