#!/usr/bin/env bash
# Compiles the whole tree, every given file in (no kept-out list), to show what each part still misses.
# Not part of the build or CI. Needs one `mvn generate-sources dependency:build-classpath
# -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=compile` first.
# Usage: build/full-compile.sh [out dir] [file with the list of sources]   (errors: <out>/errors.txt)
set -uo pipefail
cd "$(dirname "$0")/.."
OUT=${1:-$(mktemp -d /tmp/full-compile.XXXX)}
mkdir -p "$OUT/r" "$OUT/classes"
res=(-S src/main/res)
[ -d stubs/res ] && res+=(-S stubs/res)
pkgs=(com.beltavo.voicesdk com.beltavo.voicebase com.supperclub.lib_chatroom com.lk.games.sdk)
for d in target/aar-unpacked/*/; do
  [[ $d == */monitor-* ]] && continue
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  case " androidx.lifecycle.runtime androidx.lifecycle.viewmodel.savedstate com.teltetix.likeview " in
    *" $p "*) ;; *) [ -n "$p" ] && pkgs+=("$p") ;; esac
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
rm -rf "$OUT/r"/*
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
if ! aapt package -f -m --auto-add-overlay "${assets[@]}" --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
     -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -J "$OUT/r" -F "$OUT/resources.ap_" > "$OUT/aapt.txt" 2>&1; then
  echo "aapt failed:"; grep -v 'libpng warning' "$OUT/aapt.txt" | head -40; exit 2
fi
cp=$(tr ':' '\n' < target/classpath.txt | grep -v '\.aar$' | paste -sd:)
cp=$cp:$(ls target/aar-unpacked/*/classes.jar target/aar-unpacked/*/libs/*.jar 2>/dev/null | grep -v '/monitor-' | paste -sd:)
if [ -n "${2:-}" ]; then cat "$2" > "$OUT/sources.txt"; else
  find src/main/java stubs/java -name '*.java' 2>/dev/null | grep -v 'LivePlayerFullScreenActivity\.[0-9]*\.java' > "$OUT/sources.txt"; fi
find "$OUT/r" -name R.java >> "$OUT/sources.txt"
rm -rf "$OUT/classes"; mkdir -p "$OUT/classes"
javac -proc:none -nowarn -encoding UTF-8 -source 17 -target 17 -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW \
  -cp "$cp" -d "$OUT/classes" @"$OUT/sources.txt" > "$OUT/errors.txt" 2>&1
echo "errors: $(grep -c ': error:' "$OUT/errors.txt") in $(grep ': error:' "$OUT/errors.txt" | cut -d: -f1 | sort -u | wc -l) files  (out: $OUT)"
