/*
 * Feeds a ViewPager2 one page per discipline, or zero pages when the disciplines list is null.
 * Each page is a new fragment that is told only its position through a bundle argument.
 */
package app.schedule

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.sydazo.PresentableCompetitionSchedule
import com.lanrenor.platinumleague.event.schedule.ScheduleTabFragment

class ScheduleTabAdapter(fragment: Fragment, private val data: PresentableCompetitionSchedule) :
    FragmentStateAdapter(fragment) {
    override fun getItemCount() = data.disciplines?.size ?: 0

    override fun createFragment(position: Int): Fragment {
        return ScheduleTabFragment().apply {
            arguments = Bundle().apply {
                putInt("ARG_DISCIPLINE_POSITION", position)
            }
        }
    }
}
