/*
 * Lets the operator create or edit a customer profile, covering name, type, province, city and
 * area pickers, contact fields and one camera photo. Opening the screen with intent extras puts it
 * in edit mode and prefills the fields; without extras it starts blank. Each server reply arrives
 * in onRequestSuccess, which reads pendingRequest to choose a branch. Lookup replies fill a names
 * array and open a single-choice dialog. A successful save stores any queued photo record through
 * picDao, starts the image upload and closes the screen. onActivityResult writes the camera bitmap
 * to external storage and queues it in attachments.
 */
package com.prinevik.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ChatPicDao;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Customer profile add/edit screen.
 */

public class CustFilesAdd extends NetworkAvailable
{
	/**
	 * Chooses the onRequestSuccess branch for the next reply: 41 save, 40 customer types, 44
	 * provinces, 45 cities, 46 areas; any other value leaves the reply unhandled.
	 */
	int pendingRequest;
	private Bundle intentExtras;
	private ImageView photoView;	
	private TextView titleView;
	TextView locationView;
	private Button submitButton;
	private Button backButton;
	private Button photoButton;
	private Button locationButton;
	/**
	 * Starts as "0" and is replaced by the "imageGuid" extra in edit mode or by a new
	 * currentTimestamp() value whenever a camera result arrives.
	 */
	String imageGuid="0";
	
	String provinceId=""; //所选省份的ID
	String cityId=""; //所选城市的ID
	/**
	 * Both coordinates stay empty in add mode and are filled only from the "lat" and "lng" extras
	 * in edit mode.
	 */
	String latitude="";
	String longitude="";
	
	/**
	 * Comes from the "custType" extra in edit mode, while the visible type name comes from
	 * "custTypeName".
	 */
	String custTypeId="";
	String custId="";
	
	EditText nameEdit;
	EditText custTypeEdit;
	EditText provinceEdit; //省份
	EditText cityEdit; //城市
	EditText areaEdit; //地区
	EditText addressEdit; //地址
	EditText telEdit; //电话
	EditText faxEdit; //传真
	EditText webEdit; //网址
	EditText postEdit; //邮编
	EditText msgEdit; //备注
	
	/**
	 * Replaced by a fresh list on every camera result, so it holds at most the latest photo's
	 * record; on a successful save it is passed to picDao.
	 */
	private ArrayList attachments;
	private ChatPicDao picDao;
	
	/**
	 * Data manager.
	 */
	private AppDataManager accountStore;
	
	/**
	 * Configuration instance.
	 */
	OperatorConfig currentUser;

	/**
	 * Kept parallel to custTypeNames: custTypeNames[i] is the "custTypeName" of entry i, so an
	 * index chosen in the dialog points back into this list.
	 */
	public ArrayList custTypeList;
	String[] custTypeNames;
	/**
	 * One preselected index shared by all four pickers; -1 tells AlertDialog to check no item.
	 */
	int selectedIndex=-1;
	
	/**
	 * provinceNames, cityNames and areaNames pair with their lists by index in the same way, using
	 * the keys "province", "city" and "area".
	 */
	public ArrayList provinceList; //province list
	String[] provinceNames;
	
	public ArrayList cityList; //city list
	String[] cityNames;
	
	public ArrayList areaList; //area list
	String[] areaNames;

	
	/**
	 * Pop-up menu for customer types.
	 */
	final void showCustTypeDialog()
	{
		// Rebuilt on every call from the current names array, so each dialog shows the latest
		// lookup reply.
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(custTypeNames, selectedIndex, new CustFilesAddCustTypeDialogListener(this));
		builder.create().show();
	}
	final void showProvinceDialog()
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(provinceNames, selectedIndex, new CustFilesAddProvinceDialogListener(this));
		builder.create().show();
	}
	
	final void showCityDialog()
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(cityNames, selectedIndex, new CustFilesAddCityDialogListener(this));
		builder.create().show();
	}

	final void showAreaDialog()
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(areaNames, selectedIndex, new CustFilesAddAreaDialogListener(this));
		builder.create().show();
	}	

	/**
	 * Every request made from this screen ends here, so pendingRequest must already hold the code
	 * of the request that produced this reply.
	 */
	@Override
	public void onRequestSuccess ()
	{
		String responseData=getResponse();
		ResponseParser parser=new ResponseParser();
		HashMap resultMap;
		
		if (pendingRequest==41) //save customer profile
		{
			// A save reply is parsed with parseResultWithId, and only this branch checks for a
			// null result; the lookup branches use parseStatus.
			resultMap=parser.parseResultWithId(responseData);
			// The request ends first, or dismissLoading would cancel the upload begun below.
			dismissLoading();
			if (resultMap==null)
			{
				Toast.makeText(getApplicationContext(), "数据加载出错", Toast.LENGTH_LONG).show();
				return;
			}
			// Only "ret" equal to "1" counts as success; any other value skips the save steps and
			// still reaches the "des" toast below.
			if (resultMap.get("ret").toString().equals("1"))
			{
				// The list is empty unless a photo file was written since the screen opened, so a
				// save without a photo stores nothing here.
				if (attachments.size()!=0)
					picDao.saveChatNotes(attachments);
				
				uploadPendingImage();
								
				// finish() does not stop this method; the toast below still runs before the screen
				// closes.
				this.finish();
			}
			Toast toast=Toast.makeText(getApplicationContext(), resultMap.get("des").toString(),Toast.LENGTH_LONG);
			toast.show();
		}
		else if (pendingRequest==40) //query customer types
		{
			// The four lookup branches follow one pattern: dismiss loading, check "ret", build the
			// names array and open its dialog, or otherwise show "des".
			dismissLoading();
			resultMap=parser.parseStatus(responseData);
			if (resultMap.get("ret").toString().equals("1"))
			{
				custTypeList=parser.parseCustomerTypes(responseData);

				// Example: a reply with 3 types gives an array of length 3, and the dialog offers
				// indexes 0 to 2.
				custTypeNames=new String[custTypeList.size()];
				for (int i=0; i<custTypeList.size(); i++)
					custTypeNames[i]=(String)((Map)custTypeList.get(i)).get("custTypeName");

				showCustTypeDialog();
			}
			else
			{
				Toast toast=Toast.makeText(getApplicationContext(), resultMap.get("des").toString(),Toast.LENGTH_LONG);
				toast.show();
			}
		}
		else if (pendingRequest==44) //query province data
		{
			dismissLoading();		
			resultMap=parser.parseStatus(responseData);
			if (resultMap.get("ret").toString().equals("1"))
			{	
				provinceList=parser.parseProvinces(responseData);
				provinceNames=new String[provinceList.size()];
				for (int i=0; i<provinceList.size(); i++)
					provinceNames[i]=(String)((Map)provinceList.get(i)).get("province");
				showProvinceDialog();
			}
			else
			{
				Toast toast=Toast.makeText(getApplicationContext(), resultMap.get("des").toString(),Toast.LENGTH_LONG);
				toast.show();
			}
		}
		else if (pendingRequest==45) //query city data
		{
			dismissLoading();
			resultMap=parser.parseStatus(responseData);
			if (resultMap.get("ret").toString().equals("1"))
			{
				cityList=parser.parseCities(responseData);	
				
				cityNames=new String[cityList.size()];
				for (int i=0; i<cityList.size(); i++)
					cityNames[i]=(String)((Map)cityList.get(i)).get("city");

				showCityDialog();
			}
			else
			{
				Toast toast=Toast.makeText(getApplicationContext(), resultMap.get("des").toString(),Toast.LENGTH_LONG);
				toast.show();
			}	
			
		}
		else if (pendingRequest==46) //query area data
		{
			dismissLoading();
			resultMap=parser.parseStatus(responseData);
			if (resultMap.get("ret").toString().equals("1"))
			{
				areaList=parser.parseAreas(responseData);	
				
				areaNames=new String[areaList.size()];
				for (int i=0; i<areaList.size(); i++)
					areaNames[i]=(String)((Map)areaList.get(i)).get("area");
				
				
				showAreaDialog();
			}
			else
			{
				Toast toast=Toast.makeText(getApplicationContext(), resultMap.get("des").toString(),Toast.LENGTH_LONG);
				toast.show();
			}
		}
	}
	
	
	
	/**
	 * Stores the photo taken by the camera and shows it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// The photo is handled only when the result is not cancelled, the request code is 1 and an
		// Intent came back.
		if (resultCode != RESULT_CANCELED)
		{
			if (requestCode==1)
			{
				if (data != null)
				{
					// imageGuid changes before the storage check, so it takes a new value even
					// when no file is written.
					imageGuid=currentTimestamp();

					FileOutputStream fileStream = null;
					String storePath=null;
					String storeFile=null;
					File fileStore=null;

					// Clearing the list here means a retake drops the record of the earlier photo.
					attachments=new ArrayList();
					
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED))
					{
						Bundle bundle = data.getExtras();
						if (bundle!=null)
						{
							// The bitmap is read from the "data" extra of the returned Intent.
							Bitmap bitmap = (Bitmap) bundle.get("data");

							File sdcardDir = Environment.getExternalStorageDirectory();
							// The folder is "Signin" at the root of external storage, and the path
							// ends with a separator so the file name can be appended.
							storePath = sdcardDir.getAbsolutePath() + File.separator + "Signin" + File.separator;
							fileStore=new File(storePath);
							// mkdir creates only this last folder level, which is enough because
							// the external storage root already exists.
							if (!fileStore.exists())
								fileStore.mkdir();

							// This is a separate currentTimestamp() call, so the file name's
							// timestamp need not match imageGuid.
							storeFile="P" + currentTimestamp() + ".png";
							try
							{
								fileStream = new FileOutputStream(storePath+storeFile);
								// PNG is lossless, so Android ignores the quality value 50 here.
								bitmap.compress(Bitmap.CompressFormat.PNG, 50, fileStream);
							}
							catch (FileNotFoundException e)
							{
								// When opening the file fails, fileStream stays null, and that
								// null is what later keeps the record out of attachments.
								e.printStackTrace();
								showToast("照片保存失败");
							}
							finally
							{
								try
								{
									if (fileStream != null)
									{
										// Flush and close run in finally, so the stream is
										// released whether or not compress succeeded.
										fileStream.flush();
										fileStream.close();
									}
								}
								catch (IOException e)
								{
									e.printStackTrace();
								}
							}

							// The record holds the operator id, image id, full file path and bare
							// file name for picDao and the upload.
							HashMap smap=new HashMap();
							smap.put("operId", currentUser.getOperId());
							smap.put("imageGuid", imageGuid);
							smap.put("path", storePath+storeFile);
							smap.put("attachFileName", storeFile);
							
							// Only a written file is queued for upload.
							if (fileStream != null)
								attachments.add(smap);
							
							// The preview is decoded back from disk; if the file cannot be
							// decoded, decodeFile returns null and the ImageView shows no image.
							photoView.setImageBitmap(BitmapFactory.decodeFile(storePath+storeFile));
						}
					}
					else
					{
						// When storage is not mounted, the only trace is this log line; the user
						// sees no message.
						Log.v("TestFile", "SD card is not avaiable/writeable right now.");
					}
				}
			}
		}
	}
	
	
	/**
	 * @see Activity#onCreate(Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_custfilesadd);
		
		backButton=(Button)findViewById(R.id.button_custfiles_back);
		submitButton=(Button)findViewById(R.id.button_custfiles_03);
		photoButton=(Button)findViewById(R.id.custfiles_photo);
		
		nameEdit=(EditText)findViewById(R.id.edittext_custfiles_01);
		custTypeEdit=(EditText)findViewById(R.id.edittext_custfiles_02);
		provinceEdit=(EditText)findViewById(R.id.edittext_custfiles_03);
		cityEdit=(EditText)findViewById(R.id.edittext_custfiles_04);
		areaEdit=(EditText)findViewById(R.id.edittext_custfiles_05);
		addressEdit=(EditText)findViewById(R.id.edittext_custfiles_06);
		telEdit=(EditText)findViewById(R.id.edittext_custfiles_07);
		faxEdit=(EditText)findViewById(R.id.edittext_custfiles_08);
		webEdit=(EditText)findViewById(R.id.edittext_custfiles_09);
		postEdit=(EditText)findViewById(R.id.edittext_custfiles_10);
		msgEdit=(EditText)findViewById(R.id.edittext_custfiles_11);
		titleView=(TextView)findViewById(R.id.custfiles_title);
		locationView=(TextView)findViewById(R.id.textview_custfiles_13);
		locationButton=(Button)findViewById(R.id.button_custfiles_14);
		photoView=(ImageView)findViewById(R.id.custfiles_picture);
		
		
		//Initialize the data manager, get the saved operator configuration and parse info.
		accountStore=new AppDataManager(this);
		// Loads the saved operator configuration from the local file; currentUser supplies operId
		// for photo records.
		String savedOperConfig=accountStore.readFile(AppConfig.localConfigFile);
		currentUser=accountStore.parseLoginInfo(savedOperConfig);
		
		// Created here so the size() check in the save branch works when no photo was ever taken.
		attachments=new ArrayList();
		picDao=new ChatPicDao(this);
		
		// The presence of any extras is the only switch between edit mode and add mode.
		intentExtras=getIntent().getExtras();
		if (intentExtras!=null)
		{
			submitButton.setText("修   改 ");	
			titleView.setText("客户档案修改");
			
			custId=intentExtras.getString("custId");
			custTypeId=intentExtras.getString("custType");
			imageGuid=intentExtras.getString("imageGuid");
			latitude=intentExtras.getString("lat");
			longitude=intentExtras.getString("lng");

			nameEdit.setText(intentExtras.getString("custName"));
			custTypeEdit.setText(intentExtras.getString("custTypeName"));
			provinceEdit.setText(intentExtras.getString("pro"));
			cityEdit.setText(intentExtras.getString("city"));
			areaEdit.setText(intentExtras.getString("area"));
			addressEdit.setText(intentExtras.getString("address"));
			telEdit.setText(intentExtras.getString("tel"));
			faxEdit.setText(intentExtras.getString("fax"));
			webEdit.setText(intentExtras.getString("web"));
			postEdit.setText(intentExtras.getString("post"));
			msgEdit.setText(intentExtras.getString("msg"));
			// Shows the raw coordinates joined by a comma, for example "31.2,121.4".
			locationView.setText(intentExtras.getString("lat")+","+intentExtras.getString("lng"));
			
			// Only edit mode makes this button visible; add mode keeps the layout's own
			// visibility.
			locationButton.setVisibility(View.VISIBLE);
		}
		

		// All listeners get this activity, so they can read and change the fields declared above.
		backButton.setOnClickListener(new CustFilesAddCloseListener(this));
		locationButton.setOnClickListener(new CustFilesAddLocationListener(this));
		photoButton.setOnClickListener(new CustFilesAddCameraListener(this));
		custTypeEdit.setOnClickListener(new CustFilesAddTypeClickListener(this));
		provinceEdit.setOnClickListener(new CustFilesAddProvinceClickListener(this)); //province select dialog
		cityEdit.setOnClickListener(new CustFilesAddCityLoadListener(this)); //city select dialog
		areaEdit.setOnClickListener(new CustFilesAddAreaLoadListener(this)); //area select dialog
		submitButton.setOnClickListener(new CustFilesAddSubmitListener(this));
	}
}
