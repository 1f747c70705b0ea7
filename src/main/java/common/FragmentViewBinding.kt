package common

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.ralnezo.callblocker.utils.FragmentViewBindingDelegate

/** The fragment's view binding, made by [viewBindingFactory] from its view while the view exists. */
fun viewBinding(fragment: Fragment, viewBindingFactory: (View) -> ViewBinding) =
    FragmentViewBindingDelegate(fragment, viewBindingFactory)
