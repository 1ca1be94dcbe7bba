/*
 * Shows a full-screen dialog for picking a facility by narrowing a state spinner, then a location
 * spinner, then a list. setfacilityEntities has to be called before the view is created, because
 * it builds the state set and the per-state location sets that setSpinners reads in onViewCreated.
 * Choosing a state refills the location spinner from cityList. Choosing a location filters
 * facilityEntities by that location and rebinds the recycler. A tap on a row passes that entity to
 * the listener given through setFacilitySelectedListener, if one was set.
 */
package com.valrolin.fieldcloudplus.hcm.new_wroks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.fragment.app.DialogFragment

import com.valrolin.fieldcloudplus.R
import com.valrolin.fieldcloudplus.databinding.FragmentChooseFacilityBinding
import com.valrolin.fieldcloudplus.hcm.new_sql.entities.FacilityEntity
import com.valrolin.fieldcloudplus.others.listener.OnItemClickListener
import com.valrolin.fieldcloudplus.utils.addDivider
import com.valrolin.fieldcloudplus.utils.setManager

class ChooseFacilityFragment : DialogFragment() {

    interface FacilitySelectedListener {
        fun onFacilitySelected(facilityEntity: FacilityEntity)
    }

    private var facilitySelectedListener: FacilitySelectedListener? = null

    private var facilityEntities = emptyList<FacilityEntity>()

    /**
     * Holds distinct state names, compared exactly; HashSet iteration order decides the order
     * shown in the state spinner.
     */
    private val stateList = HashSet<String>()
    /**
     * Maps each state key to the distinct locations of facilities whose state matches it ignoring
     * case, so if both "Ohio" and "ohio" are keys, each collects the locations of both groups.
     */
    private val cityList = LinkedHashMap<String, HashSet<String>>()

    private lateinit var binding: FragmentChooseFacilityBinding

    /**
     * Derives the spinner data in two passes: first the distinct states, then for each state a
     * scan of every entity, so the work grows as states times entities.
     */
    fun setfacilityEntities(list: List<FacilityEntity>) {
        facilityEntities = list
        for (i in list) {
            stateList.add(i.state)
        }

        for (i in stateList) {
            val hash = HashSet<String>()
            for (j in facilityEntities) {
                if (j.state.equals(i, true)) {
                    hash.add(j.location)
                }
            }
            cityList[i] = hash
        }
    }

    fun setFacilitySelectedListener(facilitySelectedListener: FacilitySelectedListener) {
        this.facilitySelectedListener = facilitySelectedListener
    }

    /**
     * Fills the location spinner with the locations stored for key; the !! throws if key is absent
     * from cityList, which cannot happen for keys taken from the state spinner, since both are
     * built from stateList.
     */
    private fun setCitySpinner(fragment: ChooseFacilityFragment, key: String) {
        val cityAdapter = ArrayAdapter(fragment.requireContext(),
            R.layout.simple_spinner_item,
            fragment.cityList[key]!!.toList()
        )
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        fragment.binding.materialSpinner2.adapter = cityAdapter
    }

    /**
     * Keeps entities whose location equals key ignoring case, without checking state, so a
     * location name shared by two states lists facilities from both.
     */
    private fun filterFacilities(fragment: ChooseFacilityFragment, key: String) {
        val list = ArrayList<FacilityEntity>()

        for (i in fragment.facilityEntities) {
            if (i.location.equals(key, true)) {
                list.add(i)
            }
        }

        fragment.setAdapter(list)
    }

    /**
     * Binds the state spinner and chains the two spinners: a state selection rebuilds the location
     * adapter, and a selection there filters the recycler.
     */
    private fun setSpinners() {
        val stateAdapter = ArrayAdapter(requireContext(),
            R.layout.simple_spinner_item,
            stateList.toMutableList())
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.stateSpinner.adapter = stateAdapter

        binding.stateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selected = binding.stateSpinner.selectedItem
                if (selected != null) {
                    setCitySpinner(this@ChooseFacilityFragment, selected.toString())
                }
            }

            // Falls back to whatever item is still current when the spinner reports no selection;
            // if there is none, nothing changes.
            override fun onNothingSelected(parent: AdapterView<*>?) {
                val selected = binding.stateSpinner.selectedItem
                if (selected != null) {
                    setCitySpinner(this@ChooseFacilityFragment, selected.toString())
                }
            }

        }

        binding.materialSpinner2.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val selected = binding.materialSpinner2.selectedItem
                if (selected != null) {
                    filterFacilities(this@ChooseFacilityFragment, selected.toString())
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                val selected = binding.materialSpinner2.selectedItem
                if (selected != null) {
                    filterFacilities(this@ChooseFacilityFragment, selected.toString())
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated here so that onViewCreated and the spinner listeners can use binding; touching
        // the lateinit before this point throws.
        binding = FragmentChooseFacilityBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Widens the dialog window to fill the screen; this is done in onStart, when the dialog
        // window exists.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.facilityRecycler.setManager(requireContext())
        binding.facilityRecycler.addDivider(requireContext())

        setSpinners()
    }

    /**
     * Each call builds a new adapter over the filtered list, and the click maps the position back
     * into that same list, so the index matches the row shown.
     */
    private fun setAdapter(facilityEntities: ArrayList<FacilityEntity>) {
        val adapter = FacilityAdapter(facilityEntities, object : OnItemClickListener{
            override fun itemClicked(position: Int) {
                val facilityEntity = facilityEntities[position]
                facilitySelectedListener?.onFacilitySelected(facilityEntity)
            }
        })
        binding.facilityRecycler.adapter = adapter
    }
}
