/*
 * Drives the screen where a signed-in user picks an account name: it prefills the field, filters
 * what is typed, checks the length locally and sends the name to LoginEditAccountModel, then
 * reacts to the reply. doSetupView2 must run first, because it binds the view and creates the
 * suggestion adapter that the other methods dereference with !!. A submit hides the next-step
 * button and shows a spinner. onUiStateUpdated restores them, then either stores the accepted name
 * in UserSession and moves on, or shows an error and any suggested names.
 */
package com.vv51.mvbox.login.ue

import android.text.Editable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obleria.base.model.UserInfo
import com.vv51.base.mvi.BaseViewModel
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.base.util.ResourceUtils
import com.vv51.base.util.StringFormatUtil
import com.vv51.base.util.StringUtils
import com.vv51.mvbox.R
import com.vv51.mvbox.newlogin.databinding.FragmentLoginInputAccountBinding
import com.vv51.mvbox.util.FastClickUtil
import com.vv51.mvbox.util.mvi.CommonElement
import uistate.UiState
import inputaccount.AccountVerifiedEvent
import inputaccount.InputAccountFragment
import session.UserSession
import yg0.TextWatcher2

class LoginEditAccountElement(
    private val fragment: InputAccountFragment,
    rootView: View
) : CommonElement<UserInfo>(fragment, rootView) {

    /**
     * Stays null until doSetupView2 binds the root view.
     */
    private var binding: FragmentLoginInputAccountBinding? = null
    private var adapter : SuggestionAdapter? = null
    override fun onFirstUiState() {

    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<UiState<UserInfo>> {
        return LoginEditAccountModel()
    }

    /**
     * Reads the verdict that the model wrote into the EditAccountIntent. Both branches first undo
     * the loading state set by checkAndSubmit.
     */
    override fun onUiStateUpdated(uiState: UiState<UserInfo>) {
           binding!!.run {
               tvNextStep.visibility = View.VISIBLE
               pbLoading.visibility = View.GONE
               val intent = uiState.uiIntent as EditAccountIntent
               if (intent.isAvailable) {
                   // The accepted name is written into the cached session user and saved before
                   // moving on, so later steps read the new name.
                   UserSession.getUserInfo()!!.uname = intent.name
                   UserSession.save()
                   fragment.nextStep(AccountVerifiedEvent())
               }else {
                   val text = StringFormatUtil.formatString(R.string.username_not_available, intent.name)

                   showError(text)

                   // offer the suggested names returned with the rejection
                   adapter!!.clear()
                   adapter!!.addAll(intent.unameList)
                   // If the rejection carried no names, the list stays hidden instead of showing
                   // an empty box.
                   recycleView.visibility = if (adapter!!.itemCount == 0) View.GONE else View.VISIBLE
                   adapter!!.notifyDataSetChanged()

               }
           }

    }

    override fun doSetupView2(elementRootView: View) {
        binding = DataBindingUtil.bind(elementRootView)
        binding!!.run {
            titleBar.setStartImageRes(TitleBar.returnIconRes)
            titleBar.setStartViewClickListener { view: View ->
                onBackClick(view)
            }

            accountEt.addTextChangedListener(object : TextWatcher2 {

                // For example, "ab-c d" is filtered to "abcd". The lengths differ (6 vs 4), so the
                // text is replaced and the cursor is put at the end. That setText runs this
                // watcher again, but the second pass strips nothing and stops.
                override fun afterTextChanged(s: Editable?) {
                    super.afterTextChanged(s)
                    // only letters, digits, '_' and '.' are allowed
                    val filteredText = s.toString().replace("[^A-Za-z0-9_\\.]".toRegex(), "").replace(" ", "")
                    if (filteredText.length != s!!.length){
                        accountEt.setText(filteredText)
                        accountEt.setSelection(filteredText.length)
                    }
                    // Any edit hides the suggestions and resets everything showError changed: the
                    // red border, hint colour, warning icon, disabled clear button and message.
                    recycleView.visibility = View.GONE
                    ivClearEdit.visibility = if (s.isEmpty()) View.GONE else View.VISIBLE
                    // The floating hint stays visible while the field has text or focus.
                    accountEtHint.visibility = if (s.isEmpty() && !accountEt.hasFocus()) View.GONE else View.VISIBLE
                    flEdit.setBackgroundResource(
                        if (accountEt.hasFocus()) R.drawable.shape_radius_4_00386f
                        else R.drawable.shape_radius_4_dadbda
                    )
                    accountEtHint.setTextColor(ResourceUtils.getColor(R.color.color_c5c5c7))
                    tvSign.visibility = View.GONE
                    ivClearEdit.setImageResource(R.drawable.ui_login_icon_inputboxdelete_sun_nor)
                    ivClearEdit.setEnabled(true)
                }
            })

            accountEt.onFocusChangeListener = View.OnFocusChangeListener {
                    view, b ->  onAccountFocusChange(view,b)
            }

            val userInfo = UserSession.getUserInfo()!!

            val email = userInfo.email

            // prefill with the local part of the e-mail, else with the current name
            if (!StringUtils.isEmpty(email)) {
                accountEt.setText(email!!.substring(0, email.indexOf("@")))
            }else {
                accountEt.setText(userInfo.uname)
            }


            tvNextStep.setOnClickListener {
                onNextStepClick(it)
            }

            ivClearEdit.setOnClickListener {
                onClearClick(it)
            }
            recycleView.layoutManager = LinearLayoutManager(fragment.requireActivity(), RecyclerView.VERTICAL, false)
            adapter = SuggestionAdapter()
            // The clicked row's view is passed on, and its tag holds the row position.
            adapter!!.setOnItemClickListener {
                onSuggestionClick(it)
            }
            recycleView.adapter = adapter
        }

    }

    private fun onBackClick(view: View) {
        fragment.goBack()

    }

    /**
     * Losing focus hides the hint only when the field is empty, so a filled field keeps its label.
     */
    private fun onAccountFocusChange(view: View, hasFocus: Boolean) {
        binding!!.run {
            if (hasFocus) {
                accountEtHint.visibility = View.VISIBLE
                flEdit.setBackgroundResource(R.drawable.shape_radius_4_00386f)
            } else {
                flEdit.setBackgroundResource(R.drawable.shape_radius_4_dadbda)

                if (accountEt.text.isNotEmpty())
                    return
                accountEtHint.visibility = View.GONE

            }
        }

    }

    private fun onNextStepClick(view: View) {
        checkAndSubmit()
    }

    /**
     * The length range is 6 to 30 inclusive: 5 or 31 characters show the error, 6 and 30 pass. A
     * name equal to the current one skips the server check entirely.
     */
    private fun checkAndSubmit() {
        val text = binding!!.accountEt.text!!.toString()
        if (text.length > 30 || text.length < 6){
            val text = StringFormatUtil.getString(R.string.username_max_length)
            showError(text)
        }else {
            val userInfo = UserSession.getUserInfo()!!
            if (text == userInfo.uname) {
                fragment.nextStep(AccountVerifiedEvent())
                return
            }
            // A rapid second tap is dropped, so only one check request is sent.
            if (FastClickUtil.isFastDoubleClick()){
                return
            }

            // These stay swapped until onUiStateUpdated receives the model's reply.
            binding!!.run {
                tvNextStep.visibility = View.GONE
                pbLoading.visibility = View.VISIBLE
            }
            sendIntent(EditAccountIntent(
                text
            ))
        }
    }

    private fun onClearClick(view: View) {
        binding!!.accountEt.setText("")
    }

    /**
     * The tag is used as the index into the adapter. Setting the text runs the watcher, which
     * keeps the list hidden.
     */
    private fun onSuggestionClick(view: View){
        binding!!.run {
            recycleView.visibility = View.GONE
            val tag = view.tag as Int
            accountEt.setText(adapter!!.getItem(tag))
            accountEt.setSelection(accountEt.text!!.length)
        }

    }

    /**
     * The error look lasts until the next text change, when the watcher resets it.
     */
    private fun showError(errorMsg : String) {
        binding!!.run {
            flEdit.setBackgroundResource(R.drawable.shape_radius_4_dc373c)
            accountEtHint.setTextColor(ResourceUtils.getColor(R.color.color_dc373c))
            ivClearEdit.setImageResource(R.drawable.ui_login_icon_warning_nor)
            ivClearEdit.setEnabled(false)
            tvSign.setText(errorMsg)
            tvSign.visibility = View.VISIBLE
        }
    }

}
