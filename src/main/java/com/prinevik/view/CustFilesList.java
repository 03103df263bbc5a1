/*
 * Lists the operator's customer profiles and lets the operator filter them by name, type,
 * province, city and area in a search panel that can be shown or hidden. onResume runs
 * queryCustomers each time the screen comes forward, so the list refreshes after returning from
 * another screen. The type, province, city and area fields each open a single-choice dialog filled
 * from a lookup reply. Every reply goes to onRequestSuccess, which reads requestType to choose
 * between the customer list and the four lookups. The Back key closes the search panel before it
 * closes the screen.
 */
package com.prinevik.view;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.prinevik.config.AppConfig;
import com.prinevik.config.OperatorConfig;
import com.prinevik.data.AppDataManager;
import com.prinevik.data.ResponseParser;
import com.prinevik.network.NetworkAvailable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Customer profile list and search.
 */

public class CustFilesList extends NetworkAvailable
{
	/**
	 * Holds one map per customer, and the list adapter reads the "custName" key from each map.
	 */
	private ArrayList customers;
	private Button backButton;
	private Button searchButton;
	private Button addButton;
	LinearLayout searchPanel;
	private ListView resultList;
	private ImageButton searchOkButton;
	private SimpleAdapter resultAdapter;

	EditText custNameEdit;
	EditText custTypeEdit;
	EditText provinceEdit;
	EditText cityEdit;
	EditText areaEdit;
	/**
	 * 39 is the customer query; 40, 44, 45 and 46 are the type, province, city and area lookups
	 * handled in onRequestSuccess.
	 */
	int requestType; //request type
	
	public ArrayList custTypeList;
	/**
	 * Sent without encoding as the custType parameter; it stays empty until a type is chosen.
	 */
	String custTypeId=""; //query parameter value
	String [] custTypeNames;
	
	public ArrayList provinceList;
	String [] provinceNames;
	
	public ArrayList cityList;
	String [] cityNames;
	
	public ArrayList areaList;
	String [] areaNames;
	
	String provinceId="";
	String cityId="";
	
	/**
	 * One preselected index shared by all four dialogs; -1 checks no item.
	 */
	int selectedIndex=-1;
	
	
	/**
	 * Data manager.
	 */
	private AppDataManager accountStore;
	
	/**
	 * Configuration instance.
	 */
	OperatorConfig currentUser;
	
	
	/**
	 * The query reads the filter fields' current text, so results always reflect what the search
	 * panel shows at that moment.
	 */
	final void queryCustomers()
	{
		// requestType and the global AppConfig.urlIndex must both be set before startRequest so
		// that the reply is routed to the customer-list branch.
		requestType=39;
		AppConfig.urlIndex=39;
		// Field texts are URL-encoded; empty filters are sent as empty values.
		startRequest("loginId="+currentUser.getLid()+"&companyId="+AppConfig.companyId+"&operId="+currentUser.getOperId()+"&custName="+Uri.encode(custNameEdit.getText().toString())+
				"&custType="+custTypeId+"&pro="+Uri.encode(provinceEdit.getText().toString())+
				"&city="+Uri.encode(cityEdit.getText().toString())+"&area="+Uri.encode(areaEdit.getText().toString()));
	}

	/**
	 * Pop-up menu for customer types.
	 */
	final void showCustTypeDialog()
	{
		// Built again on each call from the names array filled by the latest lookup reply.
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(custTypeNames, selectedIndex, new CustFilesListCustTypeDialogListener(this));
		builder.create().show();
	}
	final void showProvinceDialog()
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(provinceNames, selectedIndex, new CustFilesListProvinceDialogListener(this));
		builder.create().show();
	}
	
	final void showCityDialog()
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(cityNames, selectedIndex, new CustFilesListCityDialogListener(this));
		builder.create().show();
	}
	
	final void showAreaDialog()
	{
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setSingleChoiceItems(areaNames, selectedIndex, new CustFilesListAreaDialogListener(this));
		builder.create().show();
	}
	
	@Override
	public void onRequestSuccess ()
	{
		// The status is parsed once, before the branch is chosen, and every branch below uses it.
		String responseData=getResponse();
		ResponseParser parser=new ResponseParser();
		HashMap resultMap=parser.parseStatus(responseData);
		
		if (requestType==39) //query customer profiles
		{
			if (resultMap.get("ret").toString().equals("1"))
			{
				customers=parser.parseCustomers(responseData);
				
				// An empty reply still installs an adapter over a new empty list, so rows from the
				// previous search are removed.
				if (customers.size()!=0)
				{
					// Each row shows only the customer name, placed in the tasklist_item text
					// view.
					resultAdapter=new SimpleAdapter(this,customers,R.layout.tasklist_item,
							new String[]{"custName"},
							new int[]{R.id.textview_tasklist_01});
					
					resultList.setAdapter(resultAdapter);
				}
				else
				{
					customers=new ArrayList();
					resultAdapter=new SimpleAdapter(this,customers,R.layout.tasklist_item,
							new String[]{"custName"},
							new int[]{R.id.textview_tasklist_01});
					
					resultList.setAdapter(resultAdapter);
				}
			}
			else
			{
				Toast toast=Toast.makeText(getApplicationContext(), resultMap.get("des").toString(),Toast.LENGTH_LONG);
				toast.show();
			}
		}
		else if (requestType==40) //query customer types
		{
			if (resultMap.get("ret").toString().equals("1"))
			{
				custTypeList=parser.parseCustomerTypes(responseData);

				// Index i of custTypeNames matches entry i of custTypeList, so the dialog listener
				// can map a choice back to its entry.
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
		else if (requestType==44) //query province data
		{
			// The lookup branches dismiss loading early, and the call at the end of the method
			// runs as well.
			dismissLoading();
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
		else if (requestType==45) //query city data
		{
			dismissLoading();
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
		else if (requestType==46) //query area data
		{
			dismissLoading();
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
		
		// This call covers every branch, including 39 and 40, which do not dismiss loading
		// themselves.
		dismissLoading();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signin_custfileslist);
		
		resultList=(ListView)findViewById(R.id.listview_custfiles);
		backButton=(Button)findViewById(R.id.button_custfiles_back);
		addButton=(Button)findViewById(R.id.button_custfiles_add);
		searchButton=(Button)findViewById(R.id.button_custfiles_search);
		searchOkButton=(ImageButton)findViewById(R.id.button_custfiles_searchok);
		searchPanel=(LinearLayout)findViewById(R.id.LinearLayout_search);

		custNameEdit=(EditText)findViewById(R.id.edittext_custfiles_01);
		custTypeEdit=(EditText)findViewById(R.id.edittext_custfiles_02);
		provinceEdit=(EditText)findViewById(R.id.edittext_custfiles_03);
		cityEdit=(EditText)findViewById(R.id.edittext_custfiles_04);
		areaEdit=(EditText)findViewById(R.id.edittext_custfiles_05);
  
		//Initialize the data manager, get the saved operator configuration and parse info.
		accountStore=new AppDataManager(this);
		String savedOperConfig=accountStore.readFile(AppConfig.localConfigFile);
		// currentUser must be ready before onResume, because queryCustomers reads it; onCreate
		// always runs first.
		currentUser=accountStore.parseLoginInfo(savedOperConfig);

		backButton.setOnClickListener(new CustFilesListCloseListener(this));
		addButton.setOnClickListener(new CustFilesAddClickListener(this));
		searchButton.setOnClickListener(new CustFilesToggleSearchListener(this));
		searchOkButton.setOnClickListener(new CustFilesCloseSearchListener(this));
		custTypeEdit.setOnClickListener(new CustFilesListTypeClickListener(this));
		provinceEdit.setOnClickListener(new CustFilesListProvinceClickListener(this));
		cityEdit.setOnClickListener(new CustFilesListCityLoadListener(this));
		areaEdit.setOnClickListener(new CustFilesListAreaLoadListener(this));
		resultList.setOnItemClickListener(new CustFilesItemClickListener(this));
	}
	
	
	/**
	 * @see Activity#onKeyDown(int, KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Returns true for Back so the system does not apply its default handling; every other key
		// is passed to the superclass.
		boolean eventConsumed=false;
		
		if (keyCode==KeyEvent.KEYCODE_BACK)
		{
			// Example: the first Back press with the search panel open only hides the panel, and a
			// second press closes the screen.
			if (searchPanel.getVisibility()==View.VISIBLE)
				searchPanel.setVisibility(View.GONE);
			else
				this.finish();
			
			eventConsumed=true;
		}	
		else
		{
			eventConsumed=super.onKeyDown(keyCode, event);
		}
		return eventConsumed;
	}
	
	
	/**
	 * @see Activity#onResume()
	 */
	@Override
	protected void onResume()
	{
		// The query runs each time the screen resumes, including the first time after onCreate.
		queryCustomers();
		super.onResume();
	}
}
