package kotlinx.android.synthetic.main.fragment_video_list

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import com.landatro.videotelemensagem.R

// Views of fragment_video_list.xml
val Fragment.recyclerView: RecyclerView get() = view!!.findViewById(R.id.recyclerView)
