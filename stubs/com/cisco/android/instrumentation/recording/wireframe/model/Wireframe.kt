// Stand-in for the session-recording SDK's wireframe model (the Cisco/Smartlook recording SDK; no
// registry serves it): only the nested types that the app's wireframe describers name.
package com.cisco.android.instrumentation.recording.wireframe.model

import android.graphics.Rect

class Wireframe {
    class Frame {
        class Scene {
            /** The screen's orientation, from the display's rotation. */
            enum class Orientation { PORTRAIT, LANDSCAPE, PORTRAIT_REVERSED, LANDSCAPE_REVERSED }

            class Window {
                /** One described view of a window. */
                class View {
                    /** What a view is to the recording. */
                    enum class Type { BUTTON, PROGRESS, SPINNING_WHEEL, SURFACE, TAP_BAR, TIME_PICKER, MAP }

                    /** A shape that a view draws, in the view's coordinates. */
                    data class Skeleton(val rect: Rect, val flags: Flags? = null) {
                        class Flags(val shadow: Shadow) {
                            enum class Shadow { DARK }
                        }
                    }
                }
            }
        }
    }
}
