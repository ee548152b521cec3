// Stand-in of the Minecraft host (not the real game): just what the mod calls.
package net.minecraft.block;

import net.minecraft.block.state.IBlockState;

public class Block {

	private final String localizedName;
	private final IBlockState defaultState = () -> this;

	public Block (String localizedName) {

		this.localizedName = localizedName;
	}

	public String func_149732_F () {

		return localizedName;
	}

	public IBlockState getDefaultState () {

		return defaultState;
	}
}
