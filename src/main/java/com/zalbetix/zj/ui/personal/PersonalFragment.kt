/*
 * Shows the cached user's profile through data binding and links rows to other screens. The view
 * model is created in onCreateView and the binding in onViewCreated. Both onViewCreated and
 * onResume read HLCacheUtils.user with !!, so a missing cached user crashes the screen. onResume
 * pushes the cached user into the binding again, so changes made in other activities appear when
 * the user returns.
 */
package com.zalbetix.zj.ui.personal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableRow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import com.zalbetix.zj.HLCacheUtils
import com.zalbetix.zj.R
import com.zalbetix.zj.model.UserInfo
import com.zalbetix.zj.ui.vip.VipRenewActivity
import online.fenvavel.framework.fragment.BasicFragment

class PersonalFragment : BasicFragment(R.layout.fragment_personal) {

    private lateinit var personalViewModel: PersonalViewModel
    private var dataBinding: ViewDataBinding? = null
    private lateinit var userInfo: UserInfo
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        personalViewModel = ViewModelProviders.of(this).get(PersonalViewModel::class.java)
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view comes from the layout given to BasicFragment. onResume uses this binding with
        // !!, which works because onResume runs after onViewCreated.
        dataBinding = DataBindingUtil.bind(view);
        userInfo = HLCacheUtils.user!!;
        // Binding variable id 9 holds the user
        dataBinding!!.setVariable(9, HLCacheUtils.user)
        view.findViewById<ConstraintLayout>(R.id.user_info).setOnClickListener {
            // activity!! throws if the click arrives while the fragment is detached; the same
            // holds for every launcher below.
            startActivity(Intent(activity!!, MyProfileActivityV2::class.java))
        }
        view.findViewById<TextView>(R.id.btn_renew).setOnClickListener {
            val intent = Intent(activity!!, VipRenewActivity::class.java);
            startActivity(intent);
        }
        // A value of 0 shows a pending label and 1 shows an approved label. Any other value leaves
        // the label alone and makes the row open IdentityValidationActivity. This choice is made
        // only once per view, not again in onResume.
        when (userInfo.identityValidation) {
            0 -> {
                (view.findViewById<TextView>(R.id.user_verified)).text = "等待审核"
            }
            1 -> {
                (view.findViewById<TextView>(R.id.user_verified)).text = "认证通过"
            }
            else -> {
                (view.findViewById<TableRow>(R.id.btn_verified)).setOnClickListener {
                    startActivity(Intent(activity!!, IdentityValidationActivity::class.java))
                }
            }
        }
        view.findViewById<TableRow>(R.id.btn_customer_service).setOnClickListener {
        }
        view.findViewById<TableRow>(R.id.btn_setting).setOnClickListener {
            startActivity(Intent(activity!!, SettingActivity::class.java))
        }
        view.findViewById<TableRow>(R.id.btn_invite).setOnClickListener {
            startActivity(Intent(activity!!, InviteActivityV2::class.java))
        }

    }

    override fun onResume() {
        super.onResume()
        // userInfo is reassigned here, but the identity branch above is not rerun.
        userInfo = HLCacheUtils.user!!;
        dataBinding!!.setVariable(9, HLCacheUtils.user)
    }
}
