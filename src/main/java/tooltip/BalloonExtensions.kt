package tooltip

import android.view.View
import com.skydoves.balloon.Balloon

/** Shows [balloon] above this view: the tooltips keep the builder's bottom arrow, which points down at the anchor. */
fun View.showBalloon(balloon: Balloon) = balloon.showAlignTop(this)
