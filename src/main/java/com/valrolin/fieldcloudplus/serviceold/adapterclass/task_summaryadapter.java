/*
 * Shows a review list of the stored answers for one category and lets each one be edited in place.
 * The adapter's rows come from the questions list, and the subcategory, number, answer and type
 * lists are read at the same position, so every list needs an entry for each row. getView binds a
 * recycled row, switches between a text layout and an image layout by question type, and reads the
 * current answer or image from sqldatabase. A tap on a row's edit icon opens a dialog that suits
 * the type and writes the result with update_answerstable_submit. The adapter then calls
 * notifyDataSetChanged so the rows are read from the database again. Image and signature edits
 * start other activities for a result, and the camera path records the target question and file in
 * public static fields.
 */
package com.valrolin.fieldcloudplus.serviceold.adapterclass;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.valrolin.fieldcloudplus.R;
import com.valrolin.fieldcloudplus.others.sql.sqlitehelper.sqldatabase;
import com.valrolin.fieldcloudplus.signatureActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The list given to super is the questions list, so the row count and each row position follow it.
 * The other lists are only read by index.
 */
public class task_summaryadapter extends ArrayAdapter<String>
{
    /**
     * Caches the views found in one inflated row. It is stored as the row's tag, so a recycled row
     * skips the findViewById calls for these fields.
     */
    static class holder
    {
        TextView heading;
        TextView question;
        TextView answer;
        ImageView edit;
        TextView imagequestion;
        ImageView imageedit;
        ImageView signatureimage;
        TextView questionnumber;
        TextView imagequestionnumber;
    }

    /**
     * This is cast to Activity before startActivityForResult, so the adapter must be built with an
     * Activity context.
     */
    private Context mycontext;
    /**
     * These values, together with the row's subcategory and question, are the keys passed to every
     * answers-table lookup.
     */
    private String companyname,customername,atmid,emailid,category;
    /**
     * These are parallel lists indexed by row position. The constructor keeps the caller's list
     * objects rather than copies.
     */
    private ArrayList<String> subcategory,questionnumbers,questions,answers,typeofquestion;
    /**
     * The camera launch uses this request code, and the signature launch uses 500.
     */
    private final static int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
    /**
     * Both file helpers set this to the file just created for the camera output. It is overwritten
     * on every capture attempt.
     */
    public static File summaryimagefilepath;
    public static  String summarypicturefilename = "";
    /**
     * captureImage sets these three fields just before it starts the camera. They keep the latest
     * values until the next capture.
     */
    public static String summaryquestion = "";
    public static String summaryquestionumber = "";
    public static String summarysubcategory = "";
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog datePickerDialog;
    private int year, month, day;
    /**
     * The time branch fills these from the current clock and uses them as the picker's starting
     * hour and minute.
     */
    private int mHour, mMinute;
    /**
     * Only the image branch of getView uses this. Each bind opens a new helper and closes it.
     */
    private sqldatabase mDbHelper;
    /**
     * Holds the option string after splitting on "#@". Options sit at indexes 1 to count, and
     * index 0 is never shown.
     */
    private String[] booleananswers;
    /**
     * Formatted once in the constructor. Every edit made through this adapter therefore saves the
     * adapter's creation time, not the time of the edit.
     */
    private String todaydate;
    /**
     * These fields are shared between the boolean dialog and its callbacks. Opening a new boolean
     * dialog resets them for that dialog's question.
     */
    private String typeofselection = "", count = "0", correctanswervalue = "";
    /**
     * Holds the dropdown answer as a "#@"-joined string. It is loaded before the dialog opens and
     * replaced when a non-empty choice is saved.
     */
    String selected = null;

    /**
     * Stores the identifying strings and the list references, then fixes the timestamp used by all
     * later edits.
     */
    public task_summaryadapter(Context context,String companyname, String customername, String atmid,
                               String emailid, String category,
                    ArrayList<String> subcategory, ArrayList<String> questionnumbers,ArrayList<String> questions,
                    ArrayList<String> answers,ArrayList<String> typeofquestion)
    {
        super(context, R.layout.custom_summary,questions);
        this.mycontext = context;
        this.companyname =companyname;
        this.customername = customername;
        this.atmid = atmid;
        this.emailid = emailid;
        this.category = category;
        this.subcategory=subcategory;
        this.questionnumbers=questionnumbers;
        this.questions=questions;
        this.answers=answers;
        this.typeofquestion=typeofquestion;

        // format the date time
        dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The format gives values such as a four-digit year, then month, day and a 24-hour time,
        // all with zero padding.
        todaydate = dateFormatter.format(new Date());
    }
    /**
     * Binds the row at position. It sets the heading, picks the text or image layout, and loads
     * the stored answer or picture from the database. It also attaches fresh click listeners that
     * capture this position.
     */
    @Override
    public View getView(final int position, View v, ViewGroup parent)
    {
        // A new holder is built on every call, but it is kept only when the row is inflated here.
        // Otherwise it is replaced by the holder cached in the tag.
        holder viewholder = new holder();
        LayoutInflater layoutinflater = (LayoutInflater) mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (v == null)
        {
            v = layoutinflater.inflate(R.layout.custom_summary, parent, false);

            viewholder.heading = (TextView) v.findViewById(R.id.heading);
            viewholder.question = (TextView) v.findViewById(R.id.questions);
            viewholder.answer = (TextView) v.findViewById(R.id.answer);
            viewholder.edit=(ImageView)v.findViewById(R.id.edit);
            viewholder.imagequestion = (TextView) v.findViewById(R.id.imagequestion);
            viewholder.imageedit = (ImageView) v.findViewById(R.id.imageedit);
            viewholder.signatureimage = (ImageView) v.findViewById(R.id.signatureimage);
            viewholder.questionnumber=(TextView)v.findViewById(R.id.questionumbervalue);
            viewholder.imagequestionnumber=(TextView)v.findViewById(R.id.imagequestionnumber);
            v.setTag(viewholder);
        }
        else
        {
            viewholder = (holder) v.getTag();
        }

        // A row with an empty subcategory uses the category name as its heading.
        if(subcategory.get(position).equalsIgnoreCase(""))
        {
            viewholder.heading.setText(category);
        }
        else
        {
            viewholder.heading.setText(subcategory.get(position));
        }

        // A heading shows only on the first row of a run of equal subcategories, compared without
        // regard to case. For example, subcategories A, A, B show headings at rows 0 and 2 and
        // hide the one at row 1. Each branch sets visibility explicitly because a recycled row
        // keeps its previous state.
        if(position!=0)
        {
            if(subcategory.get(position).equalsIgnoreCase(subcategory.get(position-1)))
            {
                viewholder.heading.setVisibility(View.GONE);
            }
            else
            {
                viewholder.heading.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            viewholder.heading.setVisibility(View.VISIBLE);
        }


        // The two layouts are looked up on every bind rather than cached in the holder.
        RelativeLayout questionslayout=(RelativeLayout) v.findViewById(R.id.questionslayout);
        RelativeLayout imagelayout=(RelativeLayout) v.findViewById(R.id.imagelayout);

        // These final locals point to the same views as the holder fields. The click listeners
        // capture them and read the question text and number back from them when saving.
        final ImageView edit=(ImageView)v.findViewById(R.id.edit);
        final TextView questiontxt = (TextView) v.findViewById(R.id.questions);
        final TextView answertxt = (TextView) v.findViewById(R.id.answer);

        final ImageView imageedit=(ImageView)v.findViewById(R.id.imageedit);
        final TextView imagequestion=(TextView)v.findViewById(R.id.imagequestion);

        final TextView questionumbervaluetxt = (TextView) v.findViewById(R.id.questionumbervalue);
        final TextView imagequestionnumbertxt = (TextView) v.findViewById(R.id.imagequestionnumber);


        // Signature and image questions use the image layout. Every other type uses the text
        // layout.
        if(typeofquestion.get(position).equals("signature") || typeofquestion.get(position).equals("image"))
        {
            questionslayout.setVisibility(View.GONE);
            imagelayout.setVisibility(View.VISIBLE);

            viewholder.question.setText("");
            // Numbers are shown with a ")" suffix. Every save strips the last character, so "12)"
            // is stored as "12".
            viewholder.questionnumber.setText(questionnumbers.get(position)+")");
            viewholder.answer.setText("");
            viewholder.imagequestion.setText(questions.get(position));
            viewholder.imagequestionnumber.setText(questionnumbers.get(position)+")");

            mDbHelper=new sqldatabase(mycontext);
            Cursor maxTasks = mDbHelper.get_answerstable(companyname,emailid,category,
                    subcategory.get(position), questions.get(position));
            byte[]  bytearray = null;
            // Only the first matching row is used. Its "image" blob is decoded into the row's
            // ImageView.
            if (maxTasks.moveToFirst())
            {
                bytearray = maxTasks.getBlob(maxTasks.getColumnIndex("image"));
                BitmapFactory.Options options = new BitmapFactory.Options();
                // decodeByteArray returns null when the bytes are not a decodable image, which
                // leaves the ImageView empty.
                Bitmap capturebitmap = BitmapFactory.decodeByteArray(bytearray, 0, bytearray.length, options);
                viewholder.signatureimage.setImageBitmap(capturebitmap);
            }
            else
            {
                // Clearing the bitmap stops a recycled row from showing the picture of the
                // question it held before.
                viewholder.signatureimage.setImageBitmap(null);
            }
            maxTasks.close();
            mDbHelper.close();
        }
        else
        {
            questionslayout.setVisibility(View.VISIBLE);
            imagelayout.setVisibility(View.GONE);

            viewholder.question.setText(questions.get(position));
            viewholder.questionnumber.setText(questionnumbers.get(position)+")");
            // This value from the list is only a fallback. It is replaced below when the answers
            // table has a row for this question.
            viewholder.answer.setText(answers.get(position));
            viewholder.imagequestion.setText("");
            viewholder.imagequestionnumber.setText(questionnumbers.get(position)+")");
            // Cleared so a recycled row that last showed an image question does not keep its
            // bitmap.
            viewholder.signatureimage.setImageBitmap(null);


            sqldatabase db = new sqldatabase(mycontext);
            Cursor maxtask = db.get_answerstable(companyname,emailid, category,
                    subcategory.get(position), questiontxt.getText().toString());
            if (maxtask.moveToFirst())
            {
                answertxt.setText(maxtask.getString(maxtask.getColumnIndex("answer")));
            }
            maxtask.close();
            db.close();
        }

        /************************************** Edit the boolean type answers ********************************************/
        edit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The boolean edit shows a single-choice dialog. The options and the correct
                // answer come from the dynamic questions table, and the current stored answer is
                // preselected.
                if (typeofquestion.get(position).equals("boolean"))
                {
                    /**************************************************************/
                    AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                    alert.setTitle("Select");
                    // -1 tells setSingleChoiceItems to check nothing, which applies when the
                    // stored answer matches no option.
                    int finalselectedvalue = -1;
                    String answerss="";
                    sqldatabase db = new sqldatabase(mycontext);
                    Cursor maxtask = db.get_answerstable(companyname,emailid, category, subcategory.get(position), questiontxt.getText().toString());
                    if (maxtask.moveToFirst())
                    {
                        answerss = maxtask.getString(maxtask.getColumnIndex("answer"));
                    }
                    maxtask.close();

                    Cursor c = db.get_dynamicquestions_type(companyname,category,subcategory.get(position),questiontxt.getText().toString());
                    if (c.moveToFirst())
                    {
                        count = c.getString(c.getColumnIndex("count"));
                        String  answers = c.getString(c.getColumnIndex("optionforanswers"));
                        correctanswervalue = c.getString(c.getColumnIndex("correctanswer"));

                        // The first "#@" part is skipped and parts 1 to count become the dialog
                        // items. count must not exceed the number of parts minus one, or the index
                        // goes past the end of the array.
                        booleananswers = answers.split("#@");
                        /******************************************************************/
                        List<String> mylist = new ArrayList<String>();
                        for(int j=1;j<= Integer.valueOf(count);j++)
                        {
                            mylist.add(new String(booleananswers[j]));
                            if(answerss.equals(booleananswers[j]))
                            {
                                // Dialog items start at 0 while the options start at part 1, so
                                // part j becomes item j-1. For example, with parts [p0, Yes, No]
                                // and a stored "No", item 1 is preselected. If several options
                                // match, the last one wins.
                                finalselectedvalue = j - 1;
                            }
                        }
                        /******************************************************************/

                        typeofselection = finalselectedvalue >= 0 ? booleananswers[finalselectedvalue + 1] : "";
                        // typeofselection was set from the preselected item just above. A press of
                        // OK without a tap saves the stored answer unchanged, or refuses if
                        // nothing was preselected.
                        alert.setSingleChoiceItems(mylist.toArray(new CharSequence[mylist.size()]), finalselectedvalue, new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The loop is the same as taking part which+1 when which is below
                                // count.
                                for (int p = 0; p < Integer.valueOf(count); p++)
                                {
                                    if (which == p)
                                    {
                                        typeofselection = booleananswers[p + 1];
                                    }
                                }
                            }
                        });

                        alert.setPositiveButton("OK", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                // With nothing selected, the edit is refused with a toast and
                                // nothing is written.
                                if(typeofselection.equals(""))
                                {
                                    Toast.makeText(mycontext, "blank text is not allowed!!", Toast.LENGTH_LONG).show();
                                    return;
                                }
                                sqldatabase db = new sqldatabase(mycontext);

                                // The last argument is "no" when the choice equals the stored
                                // correct answer and "yes" otherwise. typeofselection starts as
                                // the preselected item and changes with each tap on an item.
                                if(correctanswervalue.equals(typeofselection))
                                {
                                    // The arguments are the same in both branches except the last
                                    // flag.
                                    db.update_answerstable_submit(category,
                                            subcategory.get(position),
                                            questionumbervaluetxt.getText().toString().substring(0, questionumbervaluetxt.getText().toString().length()-1),
                                            questiontxt.getText().toString(),
                                            "boolean",
                                            typeofselection, null,
                                            "no data available",
                                            todaydate,
                                            "no");
                                }
                                else
                                {
                                    db.update_answerstable_submit(category,
                                            subcategory.get(position),
                                            questionumbervaluetxt.getText().toString().substring(0, questionumbervaluetxt.getText().toString().length()-1),
                                            questiontxt.getText().toString(),
                                            "boolean",
                                            typeofselection, null,
                                            "no data available",
                                            todaydate,
                                            "yes");
                                }
                                Toast.makeText(mycontext, "Edited", Toast.LENGTH_LONG).show();
                                // Rebinding makes getView read the new answer back from the
                                // database.
                                task_summaryadapter.this.notifyDataSetChanged();
                                db.close();
                            }
                        }).create();
                        // The dialog is shown only when the dynamic questions table has a row for
                        // this question. Without one, a tap does nothing.
                        alert.show();
                    }
                    // The helper opened here is closed right away, and the OK handler opens its
                    // own.
                    c.close();
                    db.close();
                    /**************************************************************/
                }

                 /************************************** Edit the editbox type answers ********************************************/
                else if (typeofquestion.get(position).equals("editbox"))
                {
                    // set up a alert dialog edit box
                    final EditText input;
                    AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                    alert.setTitle("Edit Message");
                    input = new EditText(getContext());

                    // The current answer is loaded into the edit box. The same helper is also
                    // referenced later inside the OK callback.
                    sqldatabase db = new sqldatabase(mycontext);
                    Cursor maxtask = db.get_answerstable(companyname,emailid, category,
                            subcategory.get(position), questiontxt.getText().toString());
                    if (maxtask.moveToFirst())
                    {
                        input.setText(maxtask.getString(maxtask.getColumnIndex("answer")));
                    }
                    maxtask.close();

                    input.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    alert.setView(input);

                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            // An empty entry is refused. notifyDataSetChanged still runs in both
                            // cases.
                            if(input.getText().toString().equalsIgnoreCase(""))
                            {
                                Toast.makeText(mycontext, "blank text is not allowed!!", Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                Log.e("category",category);
                                Log.e("questionumber",questionumbervaluetxt.getText().toString().substring(0, questionumbervaluetxt.getText().toString().length()-1));
                                Log.e("question",questiontxt.getText().toString());
                                // Single quotes are replaced with backticks before saving. The
                                // same replacement is applied to the value that gets written.
                                Log.e("answer",input.getText().toString().replace("'","`"));
                                db.update_answerstable_submit(category,
                                        subcategory.get(position),
                                        questionumbervaluetxt.getText().toString().substring(0, questionumbervaluetxt.getText().toString().length()-1),
                                        questiontxt.getText().toString(),
                                        "editbox",
                                        input.getText().toString().replace("'","`"), null,
                                        "no data available",
                                        todaydate,
                                        "no");
                                db.close();
                                Toast.makeText(mycontext, "Edited", Toast.LENGTH_LONG).show();
                            }
                            task_summaryadapter.this.notifyDataSetChanged();
                        }
                    }).create();
                    alert.show();
                    db.close();
                }
                /************************************** Edit the intger type answers ********************************************/
                else if(typeofquestion.get(position).equals("integer"))
                {
                    // set up a alert dialog edit box
                    final EditText input;
                    AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                    alert.setTitle("Edit Message");
                    input = new EditText(getContext());
                    // This asks for a numeric keyboard that allows a decimal point and a sign. The
                    // value is still stored as text, and quotes are replaced as in the editbox
                    // branch.
                    input.setInputType(InputType.TYPE_CLASS_NUMBER |
                            InputType.TYPE_NUMBER_FLAG_DECIMAL |
                            InputType.TYPE_NUMBER_FLAG_SIGNED);

                    sqldatabase db = new sqldatabase(mycontext);
                    Cursor maxtask = db.get_answerstable(companyname,emailid, category,
                            subcategory.get(position), questiontxt.getText().toString());
                    if (maxtask.moveToFirst())
                    {
                        input.setText(maxtask.getString(maxtask.getColumnIndex("answer")));
                    }
                    maxtask.close();

                    input.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
                    alert.setView(input);

                    alert.setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton)
                        {
                            if(input.getText().toString().equalsIgnoreCase(""))
                            {
                                Toast.makeText(mycontext, "blank text is not allowed!!", Toast.LENGTH_LONG).show();
                            }
                            else
                            {
                                // Saved with type "integer" but otherwise follows the editbox
                                // path, including refusing an empty entry.
                                db.update_answerstable_submit(category,
                                        subcategory.get(position),
                                        questionumbervaluetxt.getText().toString().substring(0, questionumbervaluetxt.getText().toString().length()-1),
                                        questiontxt.getText().toString(),
                                        "integer",
                                        input.getText().toString().replace("'","`"), null,
                                        "no data available",
                                        todaydate,
                                        "no");
                                db.close();
                                Toast.makeText(mycontext, "Edited", Toast.LENGTH_LONG).show();
                            }
                            task_summaryadapter.this.notifyDataSetChanged();
                        }
                    }).create();
                    alert.show();
                    db.close();
                }
                /************************************** Edit the dropdown type answers ********************************************/
                else if(typeofquestion.get(position).equals("dropdown"))
                {
                    sqldatabase db = new sqldatabase(mycontext);
                    // This branch needs a row in the dynamic questions table. Without one, answers
                    // stays null and the split below throws.
                    Cursor maxtask = db.get_dynamicquestions_type(companyname,category,subcategory.get(position),questiontxt.getText().toString());
                    String answers = null;
                    if (maxtask.moveToFirst())
                    {
                        answers = maxtask.getString(maxtask.getColumnIndex("optionforanswers"));
                    }
                    maxtask.close();

                    String[] myanswers = answers.split("#@");
                    List<String> mylist = new ArrayList<String>();
                    // Starting at 1 drops the part before the first "#@", in the same way as the
                    // boolean options.
                    for(int i=1;i<myanswers.length;i++)
                    {
                        mylist.add(myanswers[i]);
                    }

                    // This uses questions.get(position) directly, which holds the same text as
                    // questiontxt.
                    Cursor maxTasks = db.get_answerstable(companyname,emailid,category,
                            subcategory.get(position), questions.get(position));
                    if (maxTasks.moveToFirst())
                    {
                        selected = maxTasks.getString(maxTasks.getColumnIndex("answer"));
                    }else{
                        selected = null;
                    }
                    maxTasks.close();
                    db.close();

                    final CharSequence[] items = mylist.toArray(new CharSequence[mylist.size()]);

                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getRootView().getContext());
                    builder.setTitle("Select Item");


                    // Mark the previously saved options as checked
                    boolean[] selectedvalue = new boolean[items.length];
                    if (selected != null)
                    {
                        String[] ss;
                        ss = selected.split("#@");
                        if (ss.length > 0)
                        {
                            for (int a = 0; a < mylist.size(); a++)
                            {
                                for (int b = 0; b < ss.length; b++)
                                {
                                    if (mylist.get(a).equals(ss[b]))
                                    {
                                        selectedvalue[a] = true;
                                    }
                                }
                            }
                        }
                    }

                    // The empty listener lets the dialog track checks itself. The OK handler reads
                    // the final state from the dialog's ListView.
                    builder.setMultiChoiceItems(items, selectedvalue,new DialogInterface.OnMultiChoiceClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which, boolean isChecked)
                        {

                        }
                    });
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            // Rebuilds the answer from the checked items in list order, joined
                            // with "#@". Checking Red and Blue gives "Red#@Blue", the same form
                            // the pre-check above splits.
                            ListView lw = ((AlertDialog) dialogInterface).getListView();
                            StringBuilder sb = new StringBuilder();
                            for (int b = 0; b < lw.getCount(); b++)
                            {
                                boolean checked = lw.isItemChecked(b);
                                if (checked)
                                {
                                    if (sb.length() > 0) sb.append("#@");
                                    sb.append(lw.getItemAtPosition(b));
                                }
                            }

                            // With no item checked, nothing is saved. Only the toast and a rebind
                            // happen.
                            if(sb.toString().trim().equals(""))
                            {
                                Toast.makeText(mycontext, "blank text is not allowed!!", Toast.LENGTH_LONG).show();
                                task_summaryadapter.this.notifyDataSetChanged();
                            }
                            else
                            {
                                selected = sb.toString();

                                // set or update the answers for the dropdown type questions
                                sqldatabase db = new sqldatabase(mycontext);
                                db.update_answerstable_submit(category,
                                        subcategory.get(position),
                                        questionumbervaluetxt.getText().toString().substring(0, questionumbervaluetxt.getText().toString().length()-1),
                                        questiontxt.getText().toString(),
                                        "dropdown",
                                        selected, null,
                                        "no data available",
                                        todaydate,
                                        "no");

                                db.close();

                                // update the listview
                                task_summaryadapter.this.notifyDataSetChanged();
                            }
                        }
                    });
                    // Cancel only rebinds the row, and the stored answer stays as it was.
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i)
                        {
                            task_summaryadapter.this.notifyDataSetChanged();
                        }
                    });
                    builder.create().show();
                }
                /************************************** Edit the Date type answers ********************************************/
                else if(typeofquestion.get(position).equals("date"))
                {
                    // Process to get Current Date
                    final Calendar c = Calendar.getInstance();
                    int currentyear = c.get(Calendar.YEAR);
                    int currentmonth = c.get(Calendar.MONTH);
                    int currentday = c.get(Calendar.DAY_OF_MONTH);

                    // Launch Date Picker Dialog
                    datePickerDialog = new DatePickerDialog(v.getRootView().getContext(),
                            new DatePickerDialog.OnDateSetListener()
                            {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth)
                                {
                                    // Save the selected date as the answer
                                    sqldatabase db = new sqldatabase(mycontext);
                                    // monthOfYear counts from 0, hence the +1. Values are not
                                    // zero-padded, so day 5 with monthOfYear 2 gives a string
                                    // starting "5-3-".
                                    String ss = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                                    db.update_answerstable_submit(category, subcategory.get(position),
                                            questionumbervaluetxt.getText().toString().substring(0, questionumbervaluetxt.getText().toString().length()-1),
                                            questiontxt.getText().toString(), "date",
                                            ss, null, "no data available", todaydate,
                                            "no");
                                    task_summaryadapter.this.notifyDataSetChanged();
                                    db.close();
                                }
                            }, currentyear, currentmonth, currentday);
                    datePickerDialog.show();
                }
                /************************************** Edit the time type answers ********************************************/
                else if(typeofquestion.get(position).equals("time"))
                {
                    // Process to get Current Time
                    final Calendar c = Calendar.getInstance();
                    // The time picker starts at the current time, not at the saved answer.
                    mHour = c.get(Calendar.HOUR_OF_DAY);
                    mMinute = c.get(Calendar.MINUTE);

                    // Launch Time Picker Dialog
                    TimePickerDialog tpd = new TimePickerDialog(v.getRootView().getContext(),
                            new TimePickerDialog.OnTimeSetListener()
                            {
                                @Override
                                public void onTimeSet(TimePicker view, int hourOfDay,
                                                      int minute)
                                {
                                    // Save the selected time as the answer
                                    sqldatabase db = new sqldatabase(mycontext);
                                    // Minutes are not zero-padded, so 9 hours and 5 minutes become
                                    // "9:5". The value is in 24-hour form, even though the picker
                                    // is built with the 24-hour view turned off.
                                    String ss = hourOfDay + ":" + minute;

                                    db.update_answerstable_submit(category,
                                            subcategory.get(position),
                                            questionumbervaluetxt.getText().toString().substring(0, questionumbervaluetxt.getText().toString().length()-1),
                                            questiontxt.getText().toString(),
                                            "time", ss, null,
                                            "no data available", todaydate,
                                            "no");
                                    task_summaryadapter.this.notifyDataSetChanged();
                                    db.close();
                                }
                            }, mHour, mMinute, false);
                    tpd.show();
                }
            }
        });
        /************************************** Edit the image and signature type answers ********************************************/
        imageedit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The signature edit passes the row's identifying values to signatureActivity. The
                // number passed has its ")" removed.
                if(typeofquestion.get(position).equals("signature"))
                {
                    Intent in = new Intent(mycontext, signatureActivity.class);
                    Bundle bb = new Bundle();
                    bb.putString("companyname", companyname);
                    bb.putString("customername", customername);
                    bb.putString("atmid", atmid);
                    bb.putString("emailid", emailid);
                    bb.putString("category", category);
                    bb.putString("subcategory", subcategory.get(position));
                    bb.putString("companyname", companyname);
                    bb.putString("questionumber", imagequestionnumbertxt.getText().toString().substring(0, imagequestionnumbertxt.getText().toString().length()-1));
                    bb.putString("question", imagequestion.getText().toString());
                    in.putExtras(bb);
                    ((Activity) mycontext).startActivityForResult(in, 500);
                    // This rebind runs right after the launch, before the signature activity
                    // returns.
                    task_summaryadapter.this.notifyDataSetChanged();
                }
                else if(typeofquestion.get(position).equals("image"))
                {
                    // Without a camera feature, only the toast appears and no file is created.
                    if (!isDeviceSupportCamera())
                    {
                        Toast.makeText(mycontext,"Sorry! Your device doesn't support camera",Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        // capture picture
                        captureImage(imagequestion.getText().toString(),subcategory.get(position),
                                imagequestionnumbertxt.getText().toString().substring(0, imagequestionnumbertxt.getText().toString().length()-1));
                    }
                }
            }
        });
        return v;
    }

    /** Check if this device has a camera **/
    private boolean isDeviceSupportCamera()
    {
        // Reports whether the package manager lists the camera system feature.
        if (mycontext.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA))
        {
            // this device has a camera
            return true;
        }
        else
        {
            return false;
        }
    }
    // Capture image from camera
    private void captureImage(String question, String subcategorytxt, String questionumber)
    {
        // Starts the camera writing to a new file under the Images folder. The static summary
        // fields are set before the camera starts so the result can be matched to its question. A
        // content URI from the FileProvider is tried first. On any exception the capture is
        // retried with a plain file URI, and if that also fails a message is shown.
        Uri fileUri = null;
        try
        {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The authority string must match a FileProvider declared by the app. getUriForFile
            // throws when the file lies outside that provider's configured paths, and that sends
            // control to the file URI fallback.
            intent.putExtra(MediaStore.EXTRA_OUTPUT,  FileProvider.getUriForFile(mycontext, "com.valrolin.fieldcloudplus.provider", getOutputMediaFileUri()));

            // These are set only after the output file and URI have been built. A failure above
            // leaves them unchanged until the fallback sets them.
            summaryquestion = question;
            summarysubcategory = subcategorytxt;
            summaryquestionumber = questionumber;
            ((Activity) mycontext).startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
        }
        catch(Exception e)
        {
            // fall back to a plain file URI
            try
            {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // This builds a new file again rather than reusing the one from the first attempt,
                // and it overwrites the static path and name.
                fileUri = getOutputMediaFileUriException();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

                summaryquestion = question;
                summarysubcategory = subcategorytxt;
                summaryquestionumber = questionumber;
                ((Activity) mycontext).startActivityForResult(intent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            }
            catch(Exception ee)
            {
                // Reached only when both launch attempts throw.
                Toast.makeText(mycontext, "Unable to open the camera", Toast.LENGTH_LONG).show();
            }
        }
    }
    // Camera image file
    private File getOutputMediaFileUri()
    {
// need to get picture file path
        File a=new File(mycontext.getExternalFilesDir(null), "Images");

        if (!a.exists()) {
            if (!a.mkdirs()) {
                return null;
            }
        }

        // Names have one-second resolution. createNewFile leaves an existing file in place, so two
        // captures in the same second share a path.
        SimpleDateFormat dff = new SimpleDateFormat(
                "yyyyMMdd_HHmmss");
        File file=new File(a.getPath() + File.separator + "IMG_"
                + dff.format(new Date()) + ".jpg");
        // The static name and path are set even when createNewFile fails with an IOException,
        // which is only printed.
        summarypicturefilename=file.getName();
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        summaryimagefilepath = file;

        return file;
    }
    // Camera Image URI
    private  Uri getOutputMediaFileUriException()
    {
// need to get picture file path
        File a=new File(mycontext.getExternalFilesDir(null), "Images");

        if (!a.exists()) {
            if (!a.mkdirs()) {
                return null;
            }
        }

        SimpleDateFormat dff = new SimpleDateFormat(
                "yyyyMMdd_HHmmss");
        File file=new File(a.getPath() + File.separator + "IMG_"
                + dff.format(new Date()) + ".jpg");
        summarypicturefilename=file.getName();

        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        summaryimagefilepath = file;

        // Uri.fromFile gives a file-scheme URI pointing straight at the path, without the
        // FileProvider.
        return Uri.fromFile(file);
    }
}
