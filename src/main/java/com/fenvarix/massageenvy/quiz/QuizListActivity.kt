/*
 * Runs a four-question quiz, one question at a time, and turns each answer into points on stored
 * RED, BLUE and GREEN scores before ending on a result page that recommends one category.
 * setQuestionsData draws the question at currentPosition. setOptionViewForQuiz renders its options
 * and records the tapped one in selectedValueId, and the Next button hands that id to resultsData,
 * which scores it, saves the scores, and either advances or finishes. On finishing, the top score,
 * or the first-selected category on a tie, picks the result texts, and a service, duration and
 * enhancements map derived from the shown title is saved. The book button reads that map back and
 * opens location search, while going back clears it instead.
 */
package com.fenvarix.massageenvy.quiz

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.fenvarix.massageenvy.BaseActivity
import com.fenvarix.massageenvy.R
import com.fenvarix.massageenvy.app.MassageEnvyApplication
import com.fenvarix.massageenvy.databinding.OptionsItemBinding
import com.fenvarix.massageenvy.databinding.QuizItemBinding
import com.fenvarix.massageenvy.databinding.QuizListActivityBinding
import com.fenvarix.massageenvy.location.LocationSearchActivity
import com.fenvarix.massageenvy.pojos.QuizOptionsVo
import com.fenvarix.massageenvy.pojos.QuizVo
import com.fenvarix.massageenvy.preferences.AppSPManager
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

class QuizListActivity : BaseActivity() {

  private lateinit var listItems : MutableList<QuizVo>
  /**
   * Index into listItems of the question on screen. resultsData moves it from 0 up to
   * listItems.size - 1, and the shown code never resets it, so the activity runs the quiz once.
   */
  private var currentPosition = 0
  /**
   * Option id picked on the current question. 0 means nothing is picked, since every option id is
   * 1 to 3, and setQuestionsData resets it for each new question.
   */
  private var selectedValueId = 0

  /**
   * Each result array holds, in order, the title, description and two enhancement names that
   * resultsData copies onto the result page. The titles must match the strings tested when the
   * final map is built.
   */
  private lateinit var redFinalTitleDescEnhancements : Array<String>
  private lateinit var blueFinalTitleDescEnhancements : Array<String>
  private lateinit var greenFinalTitleDescEnhancements : Array<String>
  private  lateinit var dataBinding  : QuizListActivityBinding
  /**
   * Replaced with a fresh inflation for every question. The click listeners read this field when
   * they run, so they act on the question currently shown.
   */
  private  lateinit var quizItemBinding   : QuizItemBinding
  /**
   * Keeps only the last option row inflated. Each row's listener works through quizItemBinding and
   * the captured quizVo instead.
   */
  private  lateinit var optionsItemBinding : OptionsItemBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    listItems = ArrayList()
    redFinalTitleDescEnhancements = arrayOf("Massage & Stretch", "Keep your whole body working (and bendy) with massage and stretch therapy","Rapid tension relief","Hot stone envy")
    blueFinalTitleDescEnhancements = arrayOf("Massage & Custom Facial", "Focus on your face and body for the ultimate self-care experience", "Enhanced muscle therapy", "Neck and décolleté treatment")
    greenFinalTitleDescEnhancements = arrayOf("Custom Facial", "Give your skin the attention it needs with a facial that your face will love","Anti-aging eye treatment","Exfoliating lip therapy")
    selectDashboard()
    topHide()
    // Inflates the quiz layout into contentLayout and attaches it. setConfirmationTitle and
    // setQuestionsData both use dataBinding, so they must run after this.
    dataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.quiz_list_activity, findViewById<LinearLayout>(R.id.contentLayout), true)
    // Registered here so that both the system back and the close icon, which dispatches back,
    // clear the saved final quiz map.
    onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    setConfirmationTitle()
    setQuestionsData()


    // Goes through the dispatcher instead of finish() so that onBackPressedCallback runs and the
    // final quiz map is wiped.
    dataBinding.closeIcon.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    // Reads back the map resultsData saved on finishing but only logs it here, then resets
    // lastScreen and the stored location ids before opening location search.
    dataBinding.congrtsPageLL.bookBtn.setOnClickListener{
   var map = AppSPManager.getFinalQuizMap(this)
      val json = Gson().toJson(map)
      Log.i("###########", "finalQuizMap: " + json)
      AppSPManager.saveIntValue(this,"lastScreen",0)
      AppSPManager.saveStringData(this, "selectedLocationIds", "")
      LocationSearchActivity.navigate(this,false)
    }

  }

  /**
   * Fills the result page from the categoryPos extra before any answer is given. Values other than
   * 0, 1 or 2 leave the layout's own texts. These texts stay on screen whenever resultsData's tie
   * handling picks no winner.
   */
  private fun setConfirmationTitle() {
    when(intent.getIntExtra("categoryPos", 0)){
      0 ->{
        dataBinding.congrtsPageLL.titletxt.text = getString(R.string.massage_and_stretch)
        dataBinding.congrtsPageLL.desctxt.text = getString(R.string.massage_and_stretch_des)
        dataBinding.congrtsPageLL.actiontxt.text = getString(R.string.quiz_rapid_tension_relief)
        dataBinding.congrtsPageLL.actiontwotxt.text = getString(R.string.quiz_hot_stone_envy)
      }
      1 ->{
        dataBinding.congrtsPageLL.titletxt.text = getString(R.string.massage_and_custom_facial)
        dataBinding.congrtsPageLL.desctxt.text = getString(R.string.massage_and_custom_facial_des)
        dataBinding.congrtsPageLL.actiontxt.text = getString(R.string.quiz_enhanced_muscle_therapy)
        dataBinding.congrtsPageLL.actiontwotxt.text = getString(R.string.quiz_neck_and_decollete_treatment)


      }
      2 ->{
        dataBinding.congrtsPageLL.titletxt.text = getString(R.string.custom_facial)
        dataBinding.congrtsPageLL.desctxt.text = getString(R.string.custom_facial_des)
        dataBinding.congrtsPageLL.actiontxt.text = getString(R.string.quiz_anti_aging_eye_treatment)
        dataBinding.congrtsPageLL.actiontwotxt.text = getString(R.string.quiz_exfoliating_lip_therapy)


      }
    }
  }



  /**
   * Reports the StartQuiz screen name on every resume, not only the first.
   */
  override fun onResume() {
    super.onResume()
    MassageEnvyApplication.screenName(this,"StartQuiz")
  }

  /**
   * Rebuilds the whole question card for currentPosition: it clears questionLL, inflates a new
   * card, recreates the four questions with fresh option lists, clears the selection and the
   * error, and wires Next. Next moves on only when an option id of 1 or more was chosen; otherwise
   * it shows the error message.
   */
  private fun setQuestionsData(){
    dataBinding.questionLL.removeAllViews()
    quizItemBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.quiz_item, null,false)

    // Rebuilt on each call. Only the order matters, since currentPosition indexes into this list
    // and resultsData scores by that index.
    listItems = ArrayList()
    listItems.add(QuizVo(R.drawable.whistle, "What would be a game changer for you?",false, questionOneOptions()))
    listItems.add(QuizVo(R.drawable.head_dress, "Getting glow-worthy skin is:",false, questionTwoOptions()))
    listItems.add(QuizVo(R.drawable.straw, "Describing yourself as \"bendy\" would be:",false, questionThreeOptions()))
    listItems.add(QuizVo(R.drawable.cheetah, "From sloth to cheetah, how active are you?",false, questionFourOptions()))

    val data = listItems[currentPosition]
    quizItemBinding.quttv.text = data.name
    quizItemBinding.quizima.setImageResource(data.imageResId)
    selectedValueId = 0
    quizItemBinding.tvErrorMsg.visibility = View.GONE

    // Runs after selectedValueId is reset, so no row starts highlighted.
    setOptionViewForQuiz(data)

    quizItemBinding.nexttxt.setOnClickListener {
      if(selectedValueId >= 1){
        resultsData(selectedValueId)
      }else{
        selectedValueId = 0
        quizItemBinding.tvErrorMsg.visibility = View.VISIBLE
      }

    }

    dataBinding.questionLL.addView(quizItemBinding.root)

  }

  /**
   * Adds one row per option to the card's optionsLL and marks the row whose optionId equals
   * selectedValueId with the check icon and the selected text color. Tapping a row stores its id,
   * clears optionsLL, calls this method again so only the new choice is marked, and enables Next.
   * Example: tapping the second option sets selectedValueId to 2 and redraws three rows with only
   * the second checked.
   */
  private fun setOptionViewForQuiz(quizVo : QuizVo){
    for(i in 0 until quizVo.quizOptionsVo.size){

        optionsItemBinding= DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.options_item, null,false)
        optionsItemBinding.optiontxt.text = quizVo.quizOptionsVo[i].getoptionAns()
        if(selectedValueId == quizVo.quizOptionsVo[i].optionId){
          optionsItemBinding.optiontxt.setTextColor(Color.parseColor("#292929"))
          optionsItemBinding.optnicon.setImageResource(R.drawable.pressure_check)
        }
          optionsItemBinding.optionSelectionLL.setOnClickListener {
              quizItemBinding.tvErrorMsg.visibility = View.GONE
              selectedValueId = quizVo.quizOptionsVo[i].optionId
              quizItemBinding.optionsLL.removeAllViews()
              setOptionViewForQuiz(quizVo)
              quizItemBinding.nexttxt.setTextColor(Color.WHITE)
              quizItemBinding.nexttxt.isEnabled = true

         }
      quizItemBinding.optionsLL.addView(optionsItemBinding.root)
      // The accessibility label joins the first string resource, the answer text and the second
      // resource with no separators.
      optionsItemBinding.optionSelectionLL.contentDescription = resources.getString(R.string.click_to_unselect_the)+quizVo.quizOptionsVo[i].getoptionAns()+ resources.getString(R.string.location)
    }
  }
  /**
   * The option ids 1 to 3 in each list are what resultsData switches on, so renumbering or
   * reordering them changes which score each answer raises.
   */
  private fun questionOneOptions() : MutableList<QuizOptionsVo>{
    val listitems: MutableList<QuizOptionsVo> = ArrayList()

    listitems.add(QuizOptionsVo(1, R.drawable.smsp_transparent_color, "Kicking stress to the curb" ,false));
    listitems.add(QuizOptionsVo(2, R.drawable.smsp_transparent_color, "Fewer aches & pains please" ,false));
    listitems.add(QuizOptionsVo(3, R.drawable.smsp_transparent_color, "Confidence in my own skin" ,false));
    return  listitems;
  }

  private fun questionTwoOptions() : MutableList<QuizOptionsVo>{
    val listitems: MutableList<QuizOptionsVo> = ArrayList()

    listitems.add(QuizOptionsVo(1, R.drawable.smsp_transparent_color, "Interesting, tell me more" ,false));
    listitems.add(QuizOptionsVo(2, R.drawable.smsp_transparent_color, "A must have" ,false));
    listitems.add(QuizOptionsVo(3, R.drawable.smsp_transparent_color, "Something I could pass on" ,false));
    return  listitems;
  }

  private fun questionThreeOptions() : MutableList<QuizOptionsVo>{
    val listitems: MutableList<QuizOptionsVo> = ArrayList()

    listitems.add(QuizOptionsVo(1, R.drawable.smsp_transparent_color, "Totally false, I can barely touch my toes" ,false));
    listitems.add(QuizOptionsVo(2, R.drawable.smsp_transparent_color, "Totally true, I'm basically Cirque du Soleil" ,false));
    listitems.add(QuizOptionsVo(3, R.drawable.smsp_transparent_color, "Depends on whether mercury is in retrograde" ,false));
    return  listitems;
  }

  private fun questionFourOptions() : MutableList<QuizOptionsVo>{
    val listitems: MutableList<QuizOptionsVo> = ArrayList()

    listitems.add(QuizOptionsVo(1, R.drawable.smsp_transparent_color, "Hangin' like a sloth" ,false));
    listitems.add(QuizOptionsVo(2, R.drawable.smsp_transparent_color, "Cheetah for sure" ,false));
    listitems.add(QuizOptionsVo(3, R.drawable.smsp_transparent_color, "Some animal in-between?" ,false));
    return  listitems;
  }
  /**
   * Scores the confirmed answer to the question at currentPosition. It adds 2 for the first
   * question and 1 for the others to the mapped key, then saves the map. Only keys already in the
   * map are raised; a missing key is never created. Example from all-zero scores: answers 2, 3, 1,
   * 1 raise RED to 2, then 3, then 4, then 5.
   */
  private  fun resultsData(selectedOptionId: Int){
    // toMutableMap makes a copy, so storage is unchanged until saveQuizMap below.
    val quizDataMap = AppSPManager.getQuizMap(this).toMutableMap()
    var key : String
    // The first question counts double: option 1 raises BLUE, 2 raises RED and 3 raises GREEN.
    if(currentPosition == 0){
      MassageEnvyApplication.screenName(this,"QuizGameChanger")
      when(selectedOptionId){
        1 -> {
          key = "BLUE_KEY"
          if (quizDataMap.containsKey(key)) {
            val currentValue = quizDataMap[key]!!
            quizDataMap[key] = currentValue + 2
          }
        }
        2 -> {
          key = "RED_KEY"
          if (quizDataMap.containsKey(key)) {
            val currentValue = quizDataMap[key]!!
            quizDataMap[key] = currentValue + 2
          }
        }
        3 -> {
          key = "GREEN_KEY"
          if (quizDataMap.containsKey(key)) {
            val currentValue = quizDataMap[key]!!
            quizDataMap[key] = currentValue + 2
          }
        }
      }
    }else if(currentPosition == 1){
      // Second question: option 1 raises BLUE, 2 raises GREEN and 3 raises RED.
      MassageEnvyApplication.screenName(this,"QuizGlowWorthy")
      when(selectedOptionId){
        1 -> {
          key = "BLUE_KEY"
          if (quizDataMap.containsKey(key)) {
            val currentValue = quizDataMap[key]!!
            quizDataMap[key] = currentValue + 1
          }
        }
        2 -> {
          key = "GREEN_KEY"
          if (quizDataMap.containsKey(key)) {
            val currentValue = quizDataMap[key]!!
            quizDataMap[key] = currentValue + 1
          }
        }
        3 -> {
          key = "RED_KEY"
          if (quizDataMap.containsKey(key)) {
            val currentValue = quizDataMap[key]!!
            quizDataMap[key] = currentValue + 1
          }
        }
      }
    }else if(currentPosition == 2){
      // Third question: option 1 raises RED, 2 raises GREEN and 3 raises BLUE.
      MassageEnvyApplication.screenName(this,"QuizBendy")
      when(selectedOptionId){
        1 -> {
          key = "RED_KEY"
          if (quizDataMap.containsKey(key)) {
            val currentValue = quizDataMap[key]!!
            quizDataMap[key] = currentValue + 1
          }
        }
        2 -> {
          key = "GREEN_KEY"
          if (quizDataMap.containsKey(key)) {
            val currentValue = quizDataMap[key]!!
            quizDataMap[key] = currentValue + 1
          }
        }
        3 -> {
          key = "BLUE_KEY"
          if (quizDataMap.containsKey(key)) {
            val currentValue = quizDataMap[key]!!
            quizDataMap[key] = currentValue + 1
          }
        }
      }
    }else if(currentPosition == 3){
      // Fourth question: options 1 and 2 both raise RED and option 3 raises BLUE, so GREEN gains
      // nothing here.
      MassageEnvyApplication.screenName(this,"QuizAnimal")
      when(selectedOptionId){
        1 -> {
          key = "RED_KEY"
          if (quizDataMap.containsKey(key)) {
            val currentValue = quizDataMap[key]!!
            quizDataMap[key] = currentValue + 1
          }
        }
        2 -> {
          key = "RED_KEY"
          if (quizDataMap.containsKey(key)) {
            val currentValue = quizDataMap[key]!!
            quizDataMap[key] = currentValue + 1
          }
        }
        3 -> {
          key = "BLUE_KEY"
          if (quizDataMap.containsKey(key)) {
            val currentValue = quizDataMap[key]!!
            quizDataMap[key] = currentValue + 1
          }
        }
      }
    }

    // Saved after every answer, so a back press mid-quiz leaves the scores raised so far in
    // storage; the back callback clears only the final map.
    AppSPManager.saveQuizMap(this,quizDataMap)

      // Before the last question, advance and redraw. On the last one, switch to the result view.
      if((listItems.size-1) != currentPosition){
        currentPosition = currentPosition+1
        setQuestionsData()
      }else{
        dataBinding.questionLL.visibility = View.GONE
        dataBinding.congratsLL.visibility = View.VISIBLE
        dataBinding.imgLayoutCongrts.visibility = View.VISIBLE
        // Collections.max throws NoSuchElementException if the map is empty. The max covers every
        // key in the map, but maxKeys checks only the three colors, so it ends with one to three
        // names, or none if another key is highest.
        val maxValue = Collections.max(quizDataMap.values)
        val maxKeys = mutableListOf<String>()
        if (quizDataMap.containsKey("RED_KEY")){
          var value = quizDataMap["RED_KEY"]
          if (value == maxValue) {
            maxKeys.add("RED_KEY")
          }
        }
       if (quizDataMap.containsKey("BLUE_KEY") ){
         var value = quizDataMap["BLUE_KEY"]
         if (value == maxValue) {
           maxKeys.add("BLUE_KEY")
         }
       }
       if (quizDataMap.containsKey("GREEN_KEY")){
         var value = quizDataMap["GREEN_KEY"]
         if (value == maxValue) {
           maxKeys.add("GREEN_KEY")
         }
       }
        // A single top key picks its result texts. GREEN is the only result that uses the facials
        // image.
        if(maxKeys.size == 1) {
          if (maxKeys[0].equals("RED_KEY", true)) {
            dataBinding.congrtsPageLL.quizima.setImageResource(R.drawable.massage)
            dataBinding.congrtsPageLL.titletxt.text = redFinalTitleDescEnhancements[0]
            dataBinding.congrtsPageLL.desctxt.text = redFinalTitleDescEnhancements[1]
            dataBinding.congrtsPageLL.actiontxt.text = redFinalTitleDescEnhancements[2]
            dataBinding.congrtsPageLL.actiontwotxt.text = redFinalTitleDescEnhancements[3]

          } else if (maxKeys[0].equals("BLUE_KEY", true)) {
            dataBinding.congrtsPageLL.quizima.setImageResource(R.drawable.massage)
            dataBinding.congrtsPageLL.titletxt.text = blueFinalTitleDescEnhancements[0]
            dataBinding.congrtsPageLL.desctxt.text = blueFinalTitleDescEnhancements[1]
            dataBinding.congrtsPageLL.actiontxt.text = blueFinalTitleDescEnhancements[2]
            dataBinding.congrtsPageLL.actiontwotxt.text = blueFinalTitleDescEnhancements[3]

          } else if (maxKeys[0].equals("GREEN_KEY", true)) {
            dataBinding.congrtsPageLL.quizima.setImageResource(R.drawable.facials)
            dataBinding.congrtsPageLL.titletxt.text = greenFinalTitleDescEnhancements[0]
            dataBinding.congrtsPageLL.desctxt.text = greenFinalTitleDescEnhancements[1]
            dataBinding.congrtsPageLL.actiontxt.text = greenFinalTitleDescEnhancements[2]
            dataBinding.congrtsPageLL.actiontwotxt.text = greenFinalTitleDescEnhancements[3]

          }
        }else{

          // On a tie, the category chosen first wins if it is among the top scores
          val firstselectedAns = AppSPManager.getStringData(this, "FirstSelected_QuizKey")

          // Example: with GREEN 2, RED 2 and BLUE 1, a stored first key of GREEN shows the GREEN
          // result. With BLUE stored first, no branch matches, and the texts from
          // setConfirmationTitle remain with no image set here.
          if (firstselectedAns.equals("BLUE_KEY", true) && ((maxKeys.contains("BLUE_KEY") && maxKeys.contains("GREEN_KEY")) || (maxKeys.contains("BLUE_KEY") && maxKeys.contains("RED_KEY")))) {
            dataBinding.congrtsPageLL.quizima.setImageResource(R.drawable.massage)
            dataBinding.congrtsPageLL.titletxt.text = blueFinalTitleDescEnhancements[0]
            dataBinding.congrtsPageLL.desctxt.text = blueFinalTitleDescEnhancements[1]
            dataBinding.congrtsPageLL.actiontxt.text = blueFinalTitleDescEnhancements[2]
            dataBinding.congrtsPageLL.actiontwotxt.text = blueFinalTitleDescEnhancements[3]

          } else if (firstselectedAns.equals("GREEN_KEY", true) && ((maxKeys.contains("BLUE_KEY") && maxKeys.contains("GREEN_KEY")) || (maxKeys.contains("GREEN_KEY") && maxKeys.contains("RED_KEY")))
          ) {

            dataBinding.congrtsPageLL.quizima.setImageResource(R.drawable.facials)
            dataBinding.congrtsPageLL.titletxt.text = greenFinalTitleDescEnhancements[0]
            dataBinding.congrtsPageLL.desctxt.text = greenFinalTitleDescEnhancements[1]
            dataBinding.congrtsPageLL.actiontxt.text = greenFinalTitleDescEnhancements[2]
            dataBinding.congrtsPageLL.actiontwotxt.text = greenFinalTitleDescEnhancements[3]
          } else if (firstselectedAns.equals("RED_KEY", true) && ((maxKeys.contains("BLUE_KEY") && maxKeys.contains("RED_KEY")) || (maxKeys.contains("GREEN_KEY") && maxKeys.contains("RED_KEY")))) {
           dataBinding.congrtsPageLL.quizima.setImageResource(R.drawable.massage)
            dataBinding.congrtsPageLL.titletxt.text = redFinalTitleDescEnhancements[0]
            dataBinding.congrtsPageLL.desctxt.text = redFinalTitleDescEnhancements[1]
            dataBinding.congrtsPageLL.actiontxt.text = redFinalTitleDescEnhancements[2]
            dataBinding.congrtsPageLL.actiontwotxt.text = redFinalTitleDescEnhancements[3]


          }
        }

        // Builds the booking summary from whatever title the result page now shows. Replacing
        // Custom Facial yields Customized Facials or Massage & Customized Facials. Any title not
        // matched below leaves duration and enhancements empty, including a title left by
        // setConfirmationTitle whose resource text differs.
        val finalQuizMap = HashMap<String, String>()
        val finalTitle = dataBinding.congrtsPageLL.titletxt.text.toString().replace("Custom Facial","Customized Facials")
        var enhancements = ""
        var duration = ""
        if (finalTitle.equals("Massage & Stretch", true)){
          // duration holds name,number pairs joined by &, and enhancements is a comma-separated
          // list of codes.
          duration = "Total Body Stretch,30&Massage,90"
          enhancements = "RTR10,HSE"
        }else if (finalTitle.equals("Massage & Customized Facials", true)){
          duration = "Massage,90&Customized Facials,60"
          enhancements = "EMT,NADFAC"
        }else  if (finalTitle.equals("Customized Facials", true)){
          duration = "Custom Facials,90"
          enhancements = "AAEYE,EXFLIP"
        }
        // Only the stretch result gets a different service name; the others keep the adjusted
        // title.
        val serviceTitle = if (finalTitle.equals("Massage & Stretch", true)) "Massage & Total Body Stretch" else finalTitle
        finalQuizMap["service"] = serviceTitle
        finalQuizMap["duration"] = duration
        finalQuizMap["enhancements"] = enhancements
        // The book button reads this map, and the back callback replaces it with an empty one.
        AppSPManager.saveFinalQuizMap(this, finalQuizMap)
        MassageEnvyApplication.screenName(this,"finishQuiz")
      }

    // Logs the scores after every answer, not only the last.
    val json = Gson().toJson(quizDataMap)
    Log.i("###########", "SomeText: " + json)


  }

  /**
   * Enabled from creation. It clears the saved final map before finishing, so leaving early keeps
   * no booking summary.
   */
  private val onBackPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      AppSPManager.saveFinalQuizMap(this@QuizListActivity, HashMap())
      finish()
    }
  }

  companion object{
    /**
     * Starts the quiz with categoryPos, which setConfirmationTitle reads with a default of 0.
     */
    fun navigate(context: Context, pos : Int){
     val intent = Intent(context, QuizListActivity::class.java)
      intent.putExtra("categoryPos",pos)
      context.startActivity(intent)
    }

  }

}
